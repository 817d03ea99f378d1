/*
 * Holds the route strings used to open app screens, and turns push-style path strings into a
 * BaseNotificationEntity. Both parsers read the path by its prefix. They fill in a type code, a
 * route, and optionally a product type and id, and always return a new entity. They differ in
 * their type numbering and in what they put into the route and id. The MyCoupon branch of
 * getRoutePath also reads a stored value from SharedPreferenceUtils.
 */
package com.drariza.teachersclass.base;

import com.drariza.teachersclass.utils.SharedPreferenceUtils;

public class RoutePath {
    public static final String MAIN_ACTIVITY = "/teachersclass/main";
    public static final String LOGIN_ACTIVITY = "/login/LoginActivity";
    public static final String GUI_ACTIVITY = "/teachersclass/guide";
    public static final String WEBVIEW_ACTIVITY = "/teachersclass/webview";

    /**
     * home
     */
    public static final String HOME_CATEGORIES = "/home/categories";//更多课程类别
    public static final String HOME_SEARCH = "/home/search";//搜索页面
    public static final String HOME_WEBVIEW = "/home/webView";//web页面
    public static final String HOME_COLUMNS= "/home/columns";//专栏

    public static final String HOME_LECTURER = "/home/lecturer";//讲师页面
    public static final String HOME_LECTURERSERIES = "/home/lecturerseries";//讲师系列课页面

    /**
     * play
     */
    public static final String PLAY_SERIESLESSON = "/play/seriesLesson";//系列课列表页面
    public static final String PLAY_SHARETO = "/play/shareto";//分享页面
    /**
     * mine
     */
    public static final String COURSESORDER_ACTIVITY = "/mine/CoursesOrderActivity";//课程订单
    public static final String MYGIFT_ACTIVITY = "/mine/GiftActivity";//我的赠送
    public static final String FAVORITES_ACTIVITY = "/mine/FavoritesActivity";//我的收藏
    public static final String INVITEFRIENDS_ACTIVITY = "/mine/InviteFriendsActivity";//邀请好友页面
    public static final String GIVEFRIEND_ACTIVITY = "/mine/GiveFriendActivity";//赠送朋友页面
    public static final String REGISTERVIP_ACTIVITY = "/mine/RegisterVipActivity";//开通会员
    public static final String PERSONALINFO_ACTIVITY = "/mine/PersonalInfoActivity";//个人资料
    public static final String EDITNICKNAME_ACTIVITY = "/mine/EditNicknameActivity";//修改昵称
    public static final String REDEEMCODE_ACTIVITY = "/mine/RedeemCodeActivity";//兑换码
    public static final String BOUNDPHONE_ACTIVITY = "/mine/BoundPhoneActivity";//绑定手机(设置界面)
    public static final String BINDPHONE_ACTIVITY = "/mine/BindPhoneActivity";//绑定手机(绑定第三方)
    public static final String MYCONCERN_ACTIVITY = "/mine/MyConcernActivity";//关注机构页面
    public static final String SETTING_ACTIVITY = "/mine/SettingActivity";//设置
    public static final String FEEDBACK_ACTIVITY = "/mine/FeedbackActivity";
    public static final String ABOUTUS_ACTIVITY = "/mine/AboutUsActivity";//关于我们

    /**
     * play Activity
     */
    public static final String VIDEO_ACTIVITY ="/play/videoActivity";//视频界面
    public static final String VOICE_ACTIVITY ="/class/voiceActivity";//语音界面

    public static final String GIFTSECOND_ACTIVITY ="/play/GiftFriendSecondActivity";//赠想好友二维码页面
    public static final String GIFTFIRST_ACTIVITY ="/play/GiftFriendFirstActivity";//赠想好友选择方式
    public static final String CHECKGIFT_ACTIVITY ="/play/CheckGiftActivity";//赠想输入验证页面
    public static final String RECEIVEGIFT_ACTIVITY ="/play/ReceiveGiftActivity";//领取赠想页面
    public static final String PAYMENT_ACTIVITY ="/play/PaymentActivity";//支付页面
    public static final String USECOUPON_ACTIVITY ="/play/UseCouponActivity";//使用课程卡页面
    public static final String COURSEGIFT_ACTIVITY ="/play/CourseGiftActivity";//课程赠送二维码详情页面
    public static final String COUPONGIFT_ACTIVITY ="/play/CouponGiftActivity";//课程卡赠送二维码详情页面
    public static final String GIVEAWAYLIST_ACTIVITY ="/play/GiveawayListActivity";//赠送列表页面
    public static final String AUDIOROOM_ACTIVITY ="/play/AudioRoomActivity";//音频页面
    public static final String PAYSTATE_ACTIVITY ="/play/PayStateActivity";//支付成功与失败界面
    /**
     * 大图浏览
     */
    public static final String BIGIMAGE_AVTIVITY="/class/BigImageActivity";//大图浏览页面

    /**
     * search
     */
    public static final String SEARCH_RESULT = "/search/searchResult";

    /**
     * video
     */
    public static final String SINGLE_COURSE="/video/singleCourseActivity";// 单课视频播放界面

    /**
     * message
     */
    public static final String  MESSAGE_LESSONDETAILS="/message/lessondetails";// 消息中心课程详情界面

    /**
     * 病例回放
     */
    public static final String HOME_DAILY_CASE = "/home/dailyCase";
    public static final String CASE_DETAIL = "/home/dailyCase/detail";// 病例回放详情
    public static final String HOME_NEW_LESSON = "/home/newLesson"; //最新课程

    /**
     * 跳转路径解析
     * @param path 源路径
     */
    public static BaseNotificationEntity getRoutePath(String path) {
        // Stays 0 when no prefix matches, with every other field left null; type 1 puts a string
        // taken from preferences or from the path itself into routePath, while type 2 names a
        // route constant or a product.
        int type = 0;
        String routePath = null;
        String productType = null;
        String productId = null;
        // Prefixes are tested in order with startsWith, so path must not be null; none of these
        // prefixes starts another, so the order only matters if new ones are added.
        if (path.startsWith("MyCoupon")) {//课程卡
            type = 1;
            // The empty string is the default passed for a missing key.
            routePath = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_MYCOUPON, "");
        } else if (path.startsWith("MyOrder")) {//订单中心
            type = 2;
            routePath = COURSESORDER_ACTIVITY;
        } else if (path.startsWith("Pay_Vip")) {
            type = 2;
            routePath = REGISTERVIP_ACTIVITY;
        } else if (path.startsWith("H5")) {//web
            type = 1;
            routePath = path.split(":", 2)[1];
        } else if (path.startsWith("Course")) {//视频或音频
            type = 2;
            // "Course_A_42" splits into three parts, giving productType "A" and productId "42";
            // any other part count, such as an id that itself contains an underscore, leaves both
            // null while type is still 2.
            String[] temps = path.split("_");
            if (temps.length == 3) {
                productType = temps[1];
                productId = temps[2];
            }
        } else if (path.startsWith("Liveing")) {//直播
            type = 2;
            String[] temps = path.split("_");
            // "Liveing_42" gives productId "42"; productType is fixed to "Live" since the path
            // carries no type part.
            if (temps.length == 2) {
                productId = temps[1];
                productType = "Live";
            }
        }else if (path.startsWith("EverydaySaidCase")){//病例回放
            type=2;
            routePath = CASE_DETAIL;
            // Unlike spliteRoutPath, the id here is the whole path, prefix included.
            productId = path;
        }
        // Built on every path, so callers get a non-null entity and must check for type 0 to spot
        // an unknown prefix.
        BaseNotificationEntity baseNotificationEntity = new BaseNotificationEntity();
        baseNotificationEntity.setType(type);
        baseNotificationEntity.setRoutePath(routePath);
        baseNotificationEntity.setProductType(productType);
        baseNotificationEntity.setProductId(productId);
        return baseNotificationEntity;
    }

    /**
     * Parses the same prefixes as getRoutePath but gives each kind its own type code from 1 to 7
     * (0 when unmatched), and only ever sets routePath to a route constant: the coupon and web
     * cases both point at WEBVIEW_ACTIVITY without extracting any address from the path.
     */
    public static BaseNotificationEntity spliteRoutPath(String path) {
        int type = 0;
        String routePath = null;
        String productType = null;
        String productId = null;
        // Course is type 1 here but type 2 in getRoutePath, so callers must not mix the two
        // numberings.
        if (path.startsWith("Course")) {//视频或音频
            type = 1;
            String[] temps = path.split("_");
            if (temps.length == 3) {
                productType = temps[1];
                productId = temps[2];
            }
        } else if (path.startsWith("Liveing")) {//直播
            type = 2;
            String[] temps = path.split("_");
            if (temps.length == 2) {
                productId = temps[1];
                productType = "Live";
            }
        }else if (path.startsWith("MyCoupon")) {//课程卡
            type = 3;
            routePath = WEBVIEW_ACTIVITY;
        } else if(path.startsWith("MyOrder")){// 订单中心
            type = 4;
            routePath = RoutePath.COURSESORDER_ACTIVITY;
        }else if(path.startsWith("Pay")){// 会员支付
            type = 5;
            routePath = RoutePath.REGISTERVIP_ACTIVITY;
        }else if(path.startsWith("EverydaySaidCase")){// 病例回放详情
            type = 6;
            routePath = RoutePath.CASE_DETAIL;
            // "EverydaySaidCase_7" gives productId "7"; routePath is set even when the part count
            // is not 2, and then id and type stay null.
            String[] temps = path.split("_");
            if (temps.length == 2) {
                productId = temps[1];
                productType = "EverydaySaidCase";
            }
        }else if(path.startsWith("H5")){// web
            type = 7;
            routePath = RoutePath.WEBVIEW_ACTIVITY;
        }

        BaseNotificationEntity baseNotificationEntity = new BaseNotificationEntity();
        baseNotificationEntity.setType(type);
        baseNotificationEntity.setRoutePath(routePath);
        baseNotificationEntity.setProductType(productType);
        baseNotificationEntity.setProductId(productId);
        return baseNotificationEntity;
    }

}
