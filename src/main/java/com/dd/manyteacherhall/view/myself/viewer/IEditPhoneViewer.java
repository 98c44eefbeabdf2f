/*
 * Two success callbacks, one for the code check and one for the phone change, each passing a
 * message.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

/**
 * 描述：编辑手机接口
 */

public interface IEditPhoneViewer extends BaseIViewer {

    void checkCodeSuccess(String message);

    void editPhoneSuccess(String message);
}
