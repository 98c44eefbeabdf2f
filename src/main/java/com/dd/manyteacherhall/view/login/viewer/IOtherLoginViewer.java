/*
 * View callback for other-login requests; a success delivers an OtherLogBean.
 */
package com.dd.manyteacherhall.view.login.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.login.bean.OtherLogBean;

public interface IOtherLoginViewer extends BaseIViewer {
    void otherLoginSuccess(OtherLogBean bean);
}
