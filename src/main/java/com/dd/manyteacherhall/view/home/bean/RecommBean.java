/*
 * Aggregate of the recommend tab's four sections, each a list of another bean in this package. A
 * list is null when its key is absent, so check each before binding.
 */
package com.dd.manyteacherhall.view.home.bean;

import java.util.List;

/**
 * Content of the recommend tab: banners, featured courses, public classes and teachers.
 */
public class RecommBean {

    private List<BannerBean> banner_list;
    /**
     * Holds CourseBean items, while the next list holds the subclass PublicCourseBean.
     */
    private List<CourseBean> jingpin_course_list;
    private List<PublicCourseBean> public_course_list;
    private List<TeacherBean> teacher_list;

    public List<BannerBean> getBanner_list() {
        return banner_list;
    }

    public List<CourseBean> getJingpin_course_list() {
        return jingpin_course_list;
    }

    public List<PublicCourseBean> getPublic_course_list() {
        return public_course_list;
    }

    public List<TeacherBean> getTeacher_list() {
        return teacher_list;
    }
}
