/*
 * View callback for phone binding; a success hands back the resulting LoginBean.
 */
package com.dd.manyteacherhall.view.login.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.login.bean.LoginBean;

public interface IBindPhoneViewer extends BaseIViewer {
    void bindPhoneSuccess(LoginBean bean);
}
