package http.ankang.com.buriedpoint.common;

/**
 *  公共参数封装
 */
public class GlobalParams {

    /**
     * App启动
     */
    public static String ACTIVE = "active";

    /**
     * 页面切换
     */
    public static String PAGE = "page";

    /**
     * 控件点击
     */
    public static String CLICK = "click";

    /**
     * 切换到后台
     */
    public static String BACKGROUND = "background";

    /**
     * App退出
     */
    public static String EXIT = "exit";

    /**
     * 订单提交
     */
    public static String ORDER = "order";
}
