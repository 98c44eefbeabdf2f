/*
 * Server endpoint paths for login, payment, cart, recommendations, profile and messaging, plus a
 * base address. Each path is relative and is appended to BASE_URL to form a request address. The
 * two share links are the exception, because they are built from BASE_URL here. They are format
 * templates that still need their query values filled in.
 */
package com.dd.manyteacherhall.config;

/**
 * Url参数
 */

public class UrlConfig {

    /**
     * Read once, when the class is first loaded, from the "base_url" system property, with a
     * fallback when the property is absent. Setting the property after this class has loaded has
     * no effect on this value or on the share links built from it.
     */
    public static final String BASE_URL = System.getProperty("base_url", "http://203.0.113.10:9001/index.php/");
    /**
     * Paths carry no leading slash, and the default base ends in "/", so plain concatenation joins
     * them cleanly. For example, BASE_URL + PSW_LOGIN ends in "index.php/api/Login/index". A
     * leading slash here would produce a double slash.
     */
    public static final String GET_SCHOOl = "api/Login/indexpwdschool";
    public static final String GET_CLASS = "api/Login/indexpwdclass";
    public static final String GET_TEACHER = "api/Login/indexpwdteacher";
    public static final String REGISTERE = "api/Login/indexpwdactive";
    //登录
    public static final String PSW_LOGIN = "api/Login/index";//账号密码登录
    public static final String CODE_LOGIN = "api/Login/indexcode";//验证码登录
    /**
     * Path segments mix "Login" and "login" across constants and are sent exactly as written, so
     * changing the case changes the request path.
     */
    public static final String CHECK_CODE = "api/login/yanzheng_phone";//校验码
    public static final String WX_LOGIN = "api/Login/wxlogin";//微信登录
    public static final String QQ_LOGIN = "api/Login/qqlogin";//qq登录
    public static final String WX_BIND_PHONE = "api/Login/wxbang";//微信绑定手机号
    public static final String QQ_BIND_PHONE = "api/Login/qqbang";//qq登录绑定手机号
    public static final String GET_GRADE = "api/Login/indexpwdgrade";
    public static final String SET_CITY = "api/login/indexactive";//设置城市
    public static final String SET_PSW = "api/login/addpwd";//设置密码
    public static final String INDATE = "api/login/ordertime";//时间
    public static final String VERSION_UPDATE = "api/login/version"; //版本更新
    public static final String GET_CODE = "api/Login/sendcode"; //获取验证码
    public static final String EDIT_PHONE = "api/Login/editphone"; //修改手机
    public static final String EDIT_PSW = "api/Login/editpwd"; //修改密码
    public static final String FORGET_PSW = "api/Login/forget"; //忘记密码
    public static final String ORDER_PAY = "api/pay/order_zhifu"; //支付
    public static final String CAR_PAY = "api/pay/car_pay"; //支付
    public static final String SHOPCAR_LIST = "api/shopcar/index"; //购物车列表
    public static final String ADD_SHOP_CAR = "api/shopcar/add"; //添加购物车
    public static final String PAY = "api/pay/immediately"; //立即支付
    public static final String HOME_TAB_LIST = "api/recommended/coursecate_list"; //推荐tab列表
    public static final String HOME_TAB_CONTENT = "api/recommended/index"; //推荐tab内容
    public static final String PAY_AGRE = "api/recommended/payagreement"; //支付协议
    public static final String GET_GRADE_LIST = "api/recommended/class_list"; //推荐tab 班级选择列表
    public static final String PUBLIC_CLASS = "api/recommended/public_course_list"; //公开课
    public static final String BOUTI_COURSE = "api/recommended/jingpin_course_list"; //精品课
    public static final String TEACHER_RECOMM = "api/recommended/top_teacher_list"; //老师推荐
    public static final String TEACHER_RANKING = "api/recommended/ranking_teacher_list"; //老师排行
    public static final String COURSE_DETAIL = "api/recommended/course_detail"; //课程详情
    public static final String COLLECTION_COURSE = "api/recommended/collection"; //课程收藏
    public static final String SEARCH = "api/recommended/search"; //搜索
    public static final String MY_INDEX = "api/my/index"; //我的首页
    public static final String SELF_INFO = "api/my/my"; //个人资料
    public static final String MY_TEACHER = "api/my/my_teacher"; //我的老师
    public static final String MY_COLLECTION = "api/my/my_collection"; //我的收藏
    public static final String MY_COURSE = "api/my/my_study"; //我的课程
    public static final String EDIT_INFO = "api/my/save_my"; //修改个人资料
    public static final String MY_STUDY_TJ = "api/my/study_statistical"; //学习统计
    public static final String MSG_LIST = "api/my/message_list"; //消息列表
    public static final String MSG_DETAILS = "api/my/message_detail"; //消息详情
    public static final String MSG_YIDU = "api/my/all_yidu"; //消息已读
    public static final String MSG_DELETE = "api/my/delete_message"; //消息清除
    public static final String MY_INFO_COURSE = "api/my/my_course"; //课程
    public static final String FEEDBACK = "api/my/feedback"; //意见反馈
    public static final String MY_FOCUS = "api/my/my_focus"; //我的关注
    public static final String SAVE_GRADE = "api/my/search_id"; //保存老师或学校id
    public static final String FOCUS_TEACHER = "api/recommended/focus"; //关注
    public static final String COURSE_EVALU = "api/recommended/course_evaluation"; //课程评价
    public static final String TEACHER_EVALU = "api/recommended/teacher_evaluation"; //老师评价
    public static final String TEACHER_DETAIL = "api/recommended/tearch_detail"; //老师详情
    public static final String TEACHER_COURSE = "api/recommended/teacher_course"; //老师课程
    public static final String APPEAL = "api/login/shensu"; //申诉
    public static final String LINKAGE_CHOOSE = "api/my/school_year_class"; //联动选择
    public static final String MY_ORDER = "api/my/my_order"; //我的订单
    public static final String HELP = "api/login/help_list"; //帮助列表
    public static final String MY_ORDER_DETAIL = "api/my/order_detail"; //订单详情
    public static final String DELETE_SHOPCAR = "api/shopcar/delete_shopcar"; //删除购物车
    public static final String COURSE_DIRECTORY = "api/recommended/course_chapter"; //课程目录
    public static final String COMMENT_TAG_LIST = "api/recommended/evaluatelabel"; //评价标签
    public static final String COMMENT_EVALU = "api/recommended/evaluate"; //评价
    public static final String PLAY = "api/recommended/play"; //播放
    /**
     * Unlike the other paths, this is already absolute and is a String.format template with three
     * %s slots, filled in the order uid, token, course_id. For example, format(COURSE_SHARE, "7",
     * "abc", "12") gives BASE_URL + "zst_class?uid=7&token=abc&course_id=12". The values are
     * inserted unescaped.
     */
    public static final String COURSE_SHARE = BASE_URL + "zst_class?uid=%s&token=%s&course_id=%s";//课程分享
    /**
     * Same scheme as COURSE_SHARE: three %s slots in the order uid, token, teacher_id, prefixed
     * with the BASE_URL value captured at class load.
     */
    public static final String TEACHER_SHARE = BASE_URL + "zst_tea?uid=%s&token=%s&teacher_id=%s";//老师分享
    public static final String EDIT_TAB_SORT = "api/recommended/edit_user_course";//编辑tab排序
}
