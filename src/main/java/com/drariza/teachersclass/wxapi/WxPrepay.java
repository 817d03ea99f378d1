/*
 * Builds WeChat pay requests and sends them through an SDK instance that is registered with the
 * app id from preferences when the object is constructed. One overload takes the partner id,
 * prepay id and sign and makes its own nonce and timestamp. The other copies every field from a
 * server-supplied entity.
 */
package com.drariza.teachersclass.wxapi;

import android.content.Context;

import com.drariza.teachersclass.modular.play.entity.ArousePayEntity;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Random;

/**
 * 微信预支付
 */

public class WxPrepay {
    private Context context;
    private IWXAPI wxApi;
    private String WX_APPID;

    public WxPrepay(Context context) {
        this.context = context;

        WX_APPID = SharedPreferenceUtils.getInstance().getWxAppId();

        // The instance is created without an app id and bound to the stored id through
        // registerApp.
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(WX_APPID);
    }

    public void prepay(String partnerid, String prepayid, String sign){
        PayReq payReq = new PayReq();
        payReq.appId = WX_APPID;
        payReq.partnerId = partnerid;
        payReq.prepayId = prepayid;
        payReq.packageValue = "Sign=WXPay";
        // The nonce is a digest of a random integer from 0 to 9999. The timestamp is in whole
        // seconds: for example, 12345678 ms becomes "12345".
        payReq.nonceStr = StringUtil.getMessageDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        payReq.sign = sign;

        wxApi.sendReq(payReq);
    }

    public void prepay(ArousePayEntity arousePay) {
        // A null entity sends nothing and shows a parameter-error toast.
        if (arousePay != null) {
            PayReq payReq = new PayReq();
            payReq.appId = WX_APPID;
            payReq.partnerId = arousePay.getPartnerid();
            payReq.prepayId = arousePay.getPrepayid();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = arousePay.getNoncestr();
            payReq.timeStamp = arousePay.getTimestamp();
            payReq.sign = arousePay.getSign();

            wxApi.sendReq(payReq);
        } else {
            ToastUtil.showShort(context, "支付参数错误");
        }
    }
}
