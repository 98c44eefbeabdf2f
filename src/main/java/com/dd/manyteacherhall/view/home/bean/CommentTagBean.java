/*
 * Tag value whose id and name come only from parsing, while select is the one mutable field,
 * flipped on the client as tags are chosen.
 */
package com.dd.manyteacherhall.view.home.bean;

/**
 * One evaluation tag to choose when writing a comment; select is kept on the client only.
 */
public class CommentTagBean {

    private String id;
    private String name;
    /**
     * Defaults to false, so every tag starts unselected unless the parsed data carries the key.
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
