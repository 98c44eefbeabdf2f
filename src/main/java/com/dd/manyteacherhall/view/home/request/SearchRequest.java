/*
 * Paged search request. The constructor takes five text values in the order keyword, category,
 * sort type, page and page size, and getUrl returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 搜索: one page of courses matching the keyword; type "1" all, "2" by rating, "3" by time.
 */
public class SearchRequest extends BaseRequest {
    @FieldName("search")
    public String search;
    /**
     * coursecate_id narrows the search to one category.
     */
    @FieldName("coursecate_id")
    public String coursecate_id;
    @FieldName("type")
    public String type;
    @FieldName("page")
    public String page;
    @FieldName("page_count")
    public String page_count;

    /**
     * All five arguments are strings, so a swapped pair compiles silently; keep the order shown.
     */
    public SearchRequest(String search, String coursecate_id, String type, String page, String page_count) {
        this.search = search;
        this.coursecate_id = coursecate_id;
        this.type = type;
        this.page = page;
        this.page_count = page_count;
    }

    @Override
    public String getUrl() {
        return "api/recommended/search";
    }
}
