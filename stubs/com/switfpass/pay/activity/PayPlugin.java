// Stand-in for the unserved SwiftPass payment SDK (billing: always answers unpaid): no payment is made; the request comes back as cancelled, the way the app gets a cancelled WeChat payment (toast "取消支付", then the pay state page with state 0).
package com.switfpass.pay.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Log.i("PayPlugin", "unifiedAppPay (stand-in, not paid): " + msg);
        Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
        ARouter.getInstance().build("/play/PayStateActivity").withInt("state", 0).navigation(activity);
    }
}
