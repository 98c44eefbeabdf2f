/*
 * Calls the version path with no parameters.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;

/**
 * 版本更新. It declares no fields, so it is sent as a GET.
 */
public class VersionRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "api/login/version";
    }
}
