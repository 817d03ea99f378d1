/*
 * Holds one tracking record's user, device and page values as plain fields with getters and
 * setters. PackageBuriedPointUtils reads each getter and writes the value under a short JSON key
 * in a user, device, common, page or attach object. Nothing is validated: String fields stay null
 * and numeric fields stay 0 until set, and each setter simply overwrites its field. A null String
 * getter makes JSONObject.put leave that key out of the record.
 */
package http.ankang.com.buriedpoint.entity;

/**
 *
 *      上报字段缩写对照
 *      o  open_id
 *      n  union_id
 *      a  app编号
 *      dv 数据模板版本
 *      ot 操作系统类型
 *      u  用户ID
 *      pf 平台ID
 *      t  topic
 *      c  映射类型
 *      e  事件类型
 *      ov  操作系统版本
 *      nt  网络类型
 *      rg  地区
 *      p   页面ID
 *      b   按钮ID
 *      ua  userAgent
 *      un   用户名
 *      g    性别
 *      av  应用版本
 *      pn  包名
 *      dn   设备名称
 *      fs  firstsee
 *      cs  currentsee
 *      ag  年龄
 *      sh  屏幕高度
 *      sw  屏幕宽度
 *      d  device_id
 *      im 安卓imei
 *      ai 安卓android id
 *      l  login_type 登录类型
 *      bh birth 出生日期
 *      sv  SDK版本
 *      pp  上一页面ID
 *      pt  上一页面时间
 *      ti  tab ID
 */
public class BuriedPointEntity {

    // 平台ID
    private String platform_id;

    /**
     * Sent as "u" in the user object.
     */
    private String user_id;

    /**
     * Sent as "un" in the user object.
     */
    private String user_name;

    /**
     * Sent as "g" in the user object.
     */
    private String gender;

    /**
     * Sent as "bh" in the user object, as a String with no format check.
     */
    private String birth;

    /**
     * Sent as "ag". It is an int, so an unset age goes out as 0 rather than being left out.
     */
    private int age;

    /**
     * Sent as "rg" in the user object.
     */
    private String region;

    /**
     * Sent under the full key "phone_num" in the user object, not under an abbreviation from the
     * table above.
     */
    private String phone_num;

    /**
     * Sent as "l" in the user object.
     */
    private String login_type;

    /**
     * Sent as "sh" in the device object. Like the width, an unset value goes out as 0.
     */
    private int screen_height;

    /**
     * Sent as "sw" in the device object.
     */
    private int screen_width;

    /**
     * Sent as "d" in the device object.
     */
    private String device_id;

    /**
     * Sent as "im" in the device object.
     */
    private String android_imei;

    /**
     * Sent as "ai" in the device object.
     */
    private String android_id;

    /**
     * Sent as "dn" in the device object.
     */
    private String device_name;

    /**
     * Sent as "ov" in the device object.
     */
    private String os_ver;

    /**
     * Sent as "pn" in the device object.
     */
    private String package_name;

    /**
     * Sent as "o" in the user object.
     */
    private String open_id;

    /**
     * Sent as "n" in the user object.
     */
    private String union_id;

    /**
     * Sent as "av" in the device object, not in the user object.
     */
    private String app_ver;

    /**
     * Sent as "ot" in the device object.
     */
    private String os_type;

    /**
     * Sent as "nt" in the device object.
     */
    private String net_type;

    /**
     * Sent as "ua" in the device object.
     */
    private String user_agent;

    /**
     * Sent as "p" in the common object, which is left out for background and exit events.
     */
    private String page_id;

    /**
     * Sent as "b" in the common object, and only for click events.
     */
    private String button_id;

    /**
     * Sent as "pt" in the page object for page, background and exit events. An unset value goes
     * out as 0.
     */
    private long previous_page_time;

    /**
     * Sent as "pp" in the page object, for the same events as the page time.
     */
    private String previous_page_id;

    /**
     * Sent as "sv" in the device object.
     */
    private String sdk_ver;

    /**
     * Sent as "ti" in the attach object, which only click events carry.
     */
    private String tab_id;

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public int getScreen_height() {
        return screen_height;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public int getScreen_width() {
        return screen_width;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getAndroid_imei() {
        return android_imei;
    }

    public void setAndroid_imei(String android_imei) {
        this.android_imei = android_imei;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getOs_ver() {
        return os_ver;
    }

    public void setOs_ver(String os_ver) {
        this.os_ver = os_ver;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getButton_id() {
        return button_id;
    }

    public void setButton_id(String button_id) {
        this.button_id = button_id;
    }

    public long getPrevious_page_time() {
        return previous_page_time;
    }

    public void setPrevious_page_time(long previous_page_time) {
        this.previous_page_time = previous_page_time;
    }

    public String getPrevious_page_id() {
        return previous_page_id;
    }

    public void setPrevious_page_id(String previous_page_id) {
        this.previous_page_id = previous_page_id;
    }

    public String getSdk_ver() {
        return sdk_ver;
    }

    public void setSdk_ver(String sdk_ver) {
        this.sdk_ver = sdk_ver;
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }
}
