/*
 * Success callback that passes the message returned after feedback is sent.
 */
package com.dd.manyteacherhall.view.myself.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;

/**
 * 描述：意见反馈接口
 */

public interface IFeedbackViewer extends BaseIViewer {

    void sendFeedbackSuccess(String message);
}
