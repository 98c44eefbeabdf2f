/*
 * Extends BaseIViewer with two callbacks: getCommentTagSuccess takes a CommentTagBean list, and
 * commentCourseSuccess takes a String.
 */
package com.dd.manyteacherhall.view.home.viewer;

import com.dd.manyteacherhall.net.base.BaseIViewer;
import com.dd.manyteacherhall.view.home.bean.CommentTagBean;

import java.util.List;

public interface ICommentViewer extends BaseIViewer{
    void getCommentTagSuccess(List<CommentTagBean> list);

    void commentCourseSuccess(String success);
}
