/*
 * Asks for the help list with no parameters at all, not even a user id.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;

/**
 * 帮助列表. It declares no fields, so it is sent as a GET.
 */
public class HelpRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "api/login/help_list";
    }
}
