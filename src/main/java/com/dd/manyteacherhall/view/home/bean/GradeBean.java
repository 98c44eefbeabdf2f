/*
 * Grade group holding a name and a list of ListBean classes. Each class's select flag is the only
 * mutable state and is set on the client while choosing.
 */
package com.dd.manyteacherhall.view.home.bean;

import java.util.List;

/**
 * A grade group of the grade choice screen with its classes; select is kept on the client only.
 */
public class GradeBean {

    private String name;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One choosable class.
     */
    public static class ListBean {
        private String id;
        private String name;
        /**
         * False by default. setSelect clears no sibling, so any single-choice rule must be kept by
         * the caller.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
