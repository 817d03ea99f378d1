// Stand-in for the unserved SwiftPass payment SDK: its constants (the trade type of a WeChat in-app payment).
package com.switfpass.pay;

public class MainApplication {

    public static final String WX_APP_TYPE = "pay.weixin.app";
}
