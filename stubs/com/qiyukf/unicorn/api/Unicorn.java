// Stand-in for the unserved QiYu customer-service SDK: opening the service screen only tells the user that customer service is not available here.
package com.qiyukf.unicorn.api;

import android.app.AlertDialog;
import android.content.Context;

public class Unicorn {

    public static void openServiceActivity(Context context, String title, String sourceTitle) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage("客服暂不可用")
                .setPositiveButton("确定", null)
                .show();
    }
}
