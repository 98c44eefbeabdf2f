/*
 * Read-only course row shared by several lists. All ten fields are text, set only by reflective
 * parsing and reached only through getters.
 */
package com.dd.manyteacherhall.view.home.bean;

/**
 * One course in category, search, teacher, cart and collection lists. price is text for BigDecimal.
 */
public class OtherCourseBean {

    private String id;
    private String name;
    private String image;
    /**
     * Text such as "19.90" goes to new BigDecimal, which throws NumberFormatException on empty or
     * malformed text and NullPointerException on null, so guard it first.
     */
    private String price;
    private String teacher_avatar;
    private String teacher_name;
    private String duration;
    /**
     * Count kept as text, e.g. "1200"; parse before comparing numerically, because as text "900"
     * sorts after "1200".
     */
    private String play_number;
    private String year_name;
    private String coursecate_name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getDuration() {
        return duration;
    }

    public String getPlay_number() {
        return play_number;
    }

    public String getYear_name() {
        return year_name;
    }

    public String getCoursecate_name() {
        return coursecate_name;
    }
}
