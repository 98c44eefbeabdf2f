/*
 * Tab list request carrying only uid, so the order returned is the one last saved for that user.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 推荐tab列表: the user's home tabs in their saved order.
 */
public class HomeTabRequest extends BaseRequest {
    /**
     * The same uid whose tab order EditTabSortRequest saves.
     */
    @FieldName("uid")
    public String uid;

    public HomeTabRequest(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUrl() {
        return "api/recommended/coursecate_list";
    }
}
