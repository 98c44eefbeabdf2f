/*
 * Directory request: the constructor stores uid and course_id, and getUrl returns a fixed path.
 */
package com.dd.manyteacherhall.view.home.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 课程目录: the chapters and videos of a course.
 */
public class CourseDirectoryRequest extends BaseRequest {
    /**
     * uid is sent as well, so per-user values such as watch state can be filled into the videos.
     */
    @FieldName("uid")
    public String uid;
    @FieldName("course_id")
    public String course_id;

    public CourseDirectoryRequest(String uid, String course_id) {
        this.uid = uid;
        this.course_id = course_id;
    }

    @Override
    public String getUrl() {
        return "api/recommended/course_chapter";
    }
}
