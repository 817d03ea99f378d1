/*
 * Shared constants for the home module: course category labels, product names, numeric type codes,
 * course kinds and status codes, home cache keys, and the keys used to pass values between screens
 * and into search. LessonTypeUtil switches on the STATUS_ values and compares a course kind
 * against KIND_ORDINARY. Those strings must therefore match exactly what the course data carries.
 */
package com.drariza.teachersclass.modular.home.util;

public class HomeConstants {

    // 首页课程分类
    public static final String CATEGORY_ALL = "全部";// 全部
    public static final String CATEGORY_FREE = "免费";// 免费
    public static final String CATEGORY_SERIES = "系列课";// 系列课
    public static final String CATEGORY_MUST = "必听好课";// 必听好课

    public static final String PRODUCT_ALL = "All";
    public static final String PRODUCT_VIP = "Vip";
    public static final String PRODUCT_USER = "User";
    public static final String PRODUCT_LIVE = "Live";
    public static final String PRODUCT_COURSE = "Course";
    public static final String PRODUCT_TEACHER = "Teacher";
    public static final String PRODUCT_COUPON = "Coupon";

    /**
     * Numeric type codes run from 1 to 6, and each value is distinct.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_FREE = 2;
    public static final int TYPE_LESSON = 3;
    public static final int TYPE_COLUMN = 4;
    public static final int TYPE_SERIES = 5;
    public static final int TYPE_CASE = 6;
    // 课程的种类：普通，系列
    public static final String KIND_ORDINARY = "OrdinaryCourse";
    public static final String KIND_SERIES = "SeriesCourse";
    public static final String KIND_SUB = "SubCourse";

    // 课程状态
    public static final String STATUS_NONE = "None";//无状态
    public static final String STATUS_START = "StartCourse";//即将开课
    public static final String STATUS_LIVE = "OnlineLive";//直播中
    public static final String STATUS_END = "End";//已结束
    public static final String STATUS_FINISH = "Finish";//完结
    public static final String STATUS_UPDATE = "Updated";//已更新


    // 首页缓存key
    public static final String CACHE_BANNER = "CACHE_BANNER";// banner
    public static final String CACHE_COLUMN = "CACHE_COLUMN";// 栏目标题
    public static final String CACHE_FREE = "CACHE_FREE";// 栏目课程---免费
    public static final String CACHE_LESSON = "CACHE_LESSON";// 栏目课程---直播
    public static final String CACHE_SERIES = "CACHE_SERIES";// 栏目课程---系列
    public static final String CACHE_CASE = "CACHE_CASE";// 栏目课程---案例
    public static final String CACHE_TEACHER_BANNER = "CACHE_TEACHER_BANNER";// 老师Banner

    // 跳转latout时参数的传递
    public static final String PAGE_TYPE = "PAGE_TYPE";// 侧滑菜单页的参数
    /**
     * Some key strings differ from their constant names, for example FREE_SON and PARAMS_INT. The
     * sender and the receiver must both use these constants rather than typing a key by its name.
     */
    public static final String FREE_LESSON_DATA = "FREE_SON";// 免费课程的课程参数
    public static final String SERIES_LESSON_DATA = "SERIES_LESSON";// 系列课程的课程参数
    public static final String PARAMS_OBJ = "PARAMS_OBJ";// Object参数传递时使用的key
    public static final String PARAMS_ID = "PARAMS_INT";// int参数传递时使用的key

    public static final String JUMP_URL = "url";// jumpview跳转url的key
    // 搜索
    public static final String SEARCH_FROM = "COME_FROM";// 搜索来源
    public static final String SEARCH_FROM_HOME = "FROM_HOME";// 首页
    public static final String SEARCH_FROM_CATEGORY = "FROM_CATEGORY";// 分类
    public static final String SEARCH_STRING = "SEARCH_STRING";// 搜索内容

    public static final String SEARCH_RESULT_LESSON = "课程";// 课程
    public static final String SEARCH_RESULT_TEACHER = "讲师";// 讲师

}
