/*
 * View callback with separate success hooks for password login and code login, each receiving a
 * LoginBean.
 */
package com.dd.manyteacherhall.view.login.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.login.bean.LoginBean;

public interface ILoginViewer extends BaseIViewer {
    void pswLoginSuccess(LoginBean bean);

    void codeLoginSuccess(LoginBean bean);
}
