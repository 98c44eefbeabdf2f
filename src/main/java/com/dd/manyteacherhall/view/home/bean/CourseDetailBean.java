/*
 * Plain data holder for one course's detail, with no logic beyond getters and setters. Every field
 * is a String, including values that look numeric such as price, play_number and duration, so
 * arithmetic or comparison needs parsing by the caller. The snake_case field names are repeated
 * exactly in the accessor names. Fields are declared in several places between the accessor pairs
 * rather than in one block.
 */
package com.dd.manyteacherhall.view.home.bean;

public class CourseDetailBean {

    /**
     * Every field defaults to null until its setter runs. Nothing here checks values or supplies
     * defaults.
     */
    private String id;
    private String image;
    private String name;
    /**
     * price and original_price are both stored as text. No formatting or comparison between them
     * happens here.
     */
    private String price;
    private String teacher_id;
    private String play_number;
    private String content;
    private String duration;
    /**
     * Teacher name, content and avatar are held alongside teacher_id, so the bean carries both the
     * reference and the display data.
     */
    private String teacher_name;
    private String teacher_content;
    private String teacher_avatar;
    private String coursecate_name;
    private String year_name;
    /**
     * The if_ fields stay strings, and the bean never turns them into booleans. Callers have to
     * compare the text themselves.
     */
    private String if_guankan;
    private String if_evaluate;

    /**
     * The getter appears above the time_length declaration. Java allows this because fields are
     * class-wide, not ordered.
     */
    public String getTime_length() {
        return time_length;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    private String time_length;
    private String videofile;

    public String getIf_guankan() {
        return if_guankan;
    }

    public void setIf_guankan(String if_guankan) {
        this.if_guankan = if_guankan;
    }

    public String getCoursevideo_id() {
        return coursevideo_id;
    }

    public void setCoursevideo_id(String coursevideo_id) {
        this.coursevideo_id = coursevideo_id;
    }

    /**
     * Video-related values, such as coursevideo_id, coursevideo_name and videofile, are kept apart
     * from the course id and are unchecked text like every other field.
     */
    private String coursevideo_id;
    private String lastminute;

    public String getLastminute() {
        return lastminute;
    }

    public void setLastminute(String lastminute) {
        this.lastminute = lastminute;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getValiditytime() {
        return validitytime;
    }

    public void setValiditytime(String validitytime) {
        this.validitytime = validitytime;
    }

    /**
     * Declared after their accessors, which is allowed in Java.
     */
    private String original_price;
    private String validitytime;
    private String coursevideo_name;
    private String if_myollection;
    private String if_order;

    public String getCoursevideo_name() {
        return coursevideo_name;
    }

    public void setCoursevideo_name(String coursevideo_name) {
        this.coursevideo_name = coursevideo_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getPlay_number() {
        return play_number;
    }

    public void setPlay_number(String play_number) {
        this.play_number = play_number;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_content() {
        return teacher_content;
    }

    public void setTeacher_content(String teacher_content) {
        this.teacher_content = teacher_content;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getCoursecate_name() {
        return coursecate_name;
    }

    public void setCoursecate_name(String coursecate_name) {
        this.coursecate_name = coursecate_name;
    }

    public String getYear_name() {
        return year_name;
    }

    public void setYear_name(String year_name) {
        this.year_name = year_name;
    }

    public String getIf_evaluate() {
        return if_evaluate;
    }

    public void setIf_evaluate(String if_evaluate) {
        this.if_evaluate = if_evaluate;
    }

    public String getIf_myollection() {
        return if_myollection;
    }

    public void setIf_myollection(String if_myollection) {
        this.if_myollection = if_myollection;
    }

    public String getIf_order() {
        return if_order;
    }

    public void setIf_order(String if_order) {
        this.if_order = if_order;
    }

    public String getVideofile() {
        return videofile;
    }

    public void setVideofile(String videofile) {
        this.videofile = videofile;
    }
}
