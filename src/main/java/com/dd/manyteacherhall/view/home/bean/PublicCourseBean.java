package com.dd.manyteacherhall.view.home.bean;

/**
 * One public class of the recommend page and the public class list. Counts are text.
 */
public class PublicCourseBean extends CourseBean {
}
