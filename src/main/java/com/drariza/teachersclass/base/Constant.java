package com.drariza.teachersclass.base;

public class Constant
{

    /**
     * The STATUS_ values form one set and the TYPE_ values another. Each int must stay unique
     * within its own set.
     */
    public static final int STATUS_INIT = 1;//初始状态
    public static final int STATUS_OUT = 2;//在滚动区域外
    public static final int STATUS_IN = 3;//在滚动区域内
    public static final int STATUS_MOVE = 4;
    public static final int TYPE_HEADER = 0;//头部
    public static final int TYPE_FOOTER = 1;//底部
    public static final int TYPE_NORMAL = 2;//普通
    public static final int TYPE_ASK = 3;//老师问答
    /**
     * AUDIO_MSG_ values start at 100, so they do not overlap the TYPE_ values 0 to 3.
     */
    public static final int AUDIO_MSG_TEXT = 100;
    public static final int AUDIO_MSG_IMG = 101;
    public static final int AUDIO_MSG_VOICE = 102;
    public static final int TAKE_CNT = 10;
    public static String DEVICETOKEN = "text";
    /*----------------SharedPreference for user-----------------*/
    public static String SHARED_KEY_USER_ID = "userId";
    public static String SHARED_KEY_USER_TOKEN = "userToken";
    public static String SHARED_KEY_USER_ROLE = "userRole";
    /**
     * The key string is "userName", not "userNickname".
     */
    public static String SHARED_KEY_USER_NICKNAME = "userName";
    public static String SHARED_KEY_USER_AVATAR = "userAvatar";
    public static String SHARED_KEY_USER_ISVIP = "userVip";
    public static String SHARED_KEY_USER_VIP = "userVipLevel";
    public static String SHARED_KEY_USER_INTRODUC = "userIntroduction";
    public static String SHARED_KEY_USER_VIPEXPIRE = "userVipExpireTime";
    public static String SHARED_KEY_USER_GENDER = "userGender";
    public static String SHARED_KEY_USER_BIRTH = "userBirth";


    public static String SHARED_KEY_USER_AREA = "userArea";

    public static String SHARED_KEY_USER_PHONE = "userPhone";
    /*----------------SharedPreference for wx-----------------*/

    public static String SHARED_KEY_WX_APPID = "WxAppId"; //微信AppId SharedPreference key
    public static String SHARED_KEY_WX_STATE = "WxState";//微信 state SharedPreference Key , 用于微信登陆
    /*----------------SharedPreference for app update-----------------*/

    public static String SHARED_KEY_APP_UPDATE = "AppUpdate";// 是否强制应用更新
    public static String SHARED_KEY_APP_UPDATEUrl = "AppUpdateUrl";// 应用更新下载地址

    /*----------------SharedPreference for url-----------------*/
    public static String SHARED_KEY_URL_COURSE = "Course";
    public static String SHARED_KEY_URL_GIFT = "Gift";
    public static String SHARED_KEY_URL_SAIDCASE = "EverydaySaidCase";
    public static String SHARED_KEY_URL_INVITER = "Inviter";
    public static String SHARED_KEY_URL_TEACHER = "Teacher";
    public static String SHARED_KEY_URL_VIP = "VipCore";
    public static String SHARED_KEY_URL_MYCOUPON = "MyCoupon";
    public static String SHARED_KEY_URL_USERPROTOCOL = "UserProtocol";

    public static String Normal = "Normal";
    public static String Essence = "Essence";
    public static String Question = "Question";
    public static String Default = "Default";
    public static String VOICE = "VOICE";
    public static String VIDEO = "VIDEO";
    public static String LIVE = "LIVE";
    public static String MSG_IMAGE = "Image";
    public static String MSG_TXT = "Text";
    public static String MSG_VOICE = "Voice";
    /**
     * Count of ordinary video plays.
     */
    public static int COUNT_VIDEO_PLAY = 0;


    public static String REGION_PPT = "PPT";
    public static String REGION_LIVE = "LIVE";
    public static String REGION_DISCUSS = "DISCUSS";
    /**
     * Last page id
     */
    public static String lastPageId = "0";
    /**
     * Dwell time (seconds) on last page
     */
    public static long lastPageSeconds = 0;
    /**
     * Whether to start collection
     */
    public static boolean isCollecting = false;
    /**
     * Whether or not to refuse authorization on Android6.0
     * If you refuse, support degradation and use UUID instead of IMEI.
     */
    public static boolean isGetDeviceIdRefuce = false;

    /**
     * Device ID
     */
    public static String DEVICE_ID = "";
    /**
     * App the first time
     */
    public static String first_time = "";
    /**
     * App last buried time
     */
    public static String buried_time = "";
    /**
     * The user switches to the latest pages.
     */
    public static boolean SERIES_LESSON = false;
    /**
     * The user switches to the class page.
     */
    public static boolean SINGLE_LESSON = false;
    /**
     * The user switches to the home page.
     */
    public static boolean MAIN_PAGE = false;

}
