/*
 * Receives WeChat payment results through the same handleIntent and onResp path as the sign-in
 * entry. It shows a toast for cancel, failure or success. It then always opens the pay-state
 * route, passing state 1 for success and 0 otherwise, and closes itself.
 */
package com.drariza.teachersclass.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调结果
 */

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api = null;
    private String WX_APPID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WX_APPID = SharedPreferenceUtils.getInstance().getWxAppId();
        api = WXAPIFactory.createWXAPI(this, WX_APPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent before handleIntent makes the SDK parse the new payment
        // result.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Starts at 0, so cancel (-2), failure (-1) and any unlisted code all report state 0; only
        // errCode 0 sets it to 1.
        int payState = 0;
        switch (baseResp.errCode) {
            case -2:
                ToastUtil.showShort(this, "取消支付");
                break;
            case -1:
                ToastUtil.showShort(this, "支付失败");
                break;
            case 0:
                payState = 1;
                ToastUtil.showShort(this, "支付成功");
                break;
        }

        // Runs for every result code, so the pay-state page opens even after a cancellation.
        ARouter.getInstance()
                .build("/play/PayStateActivity")
                .withInt("state", payState)
                .navigation();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
