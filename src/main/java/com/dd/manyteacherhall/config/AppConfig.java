/*
 * String key names for per-user and per-session values such as token, account, grade, teacher,
 * course and search history, gathered here so every reader and writer uses the same spelling.
 */
package com.dd.manyteacherhall.config;

/**
 * app参数配置
 */

public class AppConfig {

    public static final String USER_KEEP = "user_keep";//是否记住用户名和密码标记

    public static final String USER_TOKEN = "user_token";//token标记
    public static final String IS_PSW = "password";//是否设置密码
    public static final String GRADE_NAME = "grade_name";//年级名称
    public static final String GRADE_ID = "grade_id";//年级id
    public static final String USER_PHONE = "user_phone";//用户账号
    public static final String USER_PSW = "user_password";//用户密码
    public static final String USER_ID = "user_id";//用户id
    public static final String USER_PHOTO = "user_photo";//用户头像
    public static final String USER_NAME = "user_name";//用户名称
    public static final String OPEN_ID = "open_id";//第三方唯一凭证
    public static final String TEACHER_ID = "teacher_id";//老师id
    public static final String COURSE_ID = "course_id";//课程id
    public static final String COURSECATE_ID = "coursecate_id";//课程分类id
    /**
     * The constant is named IMEI but its key string is "onlyid", so anything stored under this key
     * appears as "onlyid".
     */
    public static final String IMEI = "onlyid";//唯一标识
    public static final String SEARCH_HISTORY = "search_historys";//搜索缓存
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
