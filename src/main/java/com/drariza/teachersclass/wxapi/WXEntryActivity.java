/*
 * Receives the WeChat callbacks for sign-in and sharing. onCreate and onNewIntent hand the
 * delivering intent to an SDK instance built from the app id stored in preferences, and the SDK
 * then calls onResp. A successful sign-in posts the auth response on the event bus, and a
 * successful share shows a toast. Every path through onResp ends by closing the activity.
 * getUserInfo sends a code and the stored state to the login API, saves the returned user, and
 * opens phone binding when the user has no phone.
 */
package com.drariza.teachersclass.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.login.entity.LoginUserInfo;
import com.drariza.teachersclass.modular.login.entity.WxRequestEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.SharedPreference.MySharedPreferenceImpl;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Route(path = "/wxapi/WXEntryActivity")
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Compared against baseResp.getType() to pick the success branch; any other type just closes
     * the activity.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享
    private IWXAPI wxApi;
    /**
     * Read once in onCreate; the SDK instance is built from it.
     */
    private String WX_APPID;
    /**
     * Stored state value that getUserInfo sends with the code.
     */
    private String WX_STATE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WX_APPID = SharedPreferenceUtils.getInstance().getWxAppId();
        WX_STATE = SharedPreferenceUtils.getInstance().getWxState();

        //通过WXAPIFactory工厂获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, WX_APPID);
        //为了将请求（Intent）传递给微信处理，这里添加处理代码
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before handleIntent, so that the login branch's
        // getIntent().getExtras() reads this callback and not the intent that first launched the
        // activity.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

    /**
     * Requests that WeChat sends to the app are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Going by its toasts, -4 means the user refused authorization, -2 means the user
        // cancelled, and 0 means success; any other code gets no toast and reaches the final
        // finish().
        switch (baseResp.errCode) {
            case -4:
                ToastUtil.showShort(this, "用户拒绝授权");
                break;
            case -2:
                ToastUtil.showShort(this, "用户取消");
                break;
            case 0:    // 成功
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_SHARE: // 分享
                        ToastUtil.showShort(this, "微信分享成功");
                        finish();
                        return;
                    case RETURN_MSG_TYPE_LOGIN: // 登录
                        //用户同意
                        SendAuth.Resp authresp = new SendAuth.Resp(getIntent().getExtras());
                        // On success the auth response is handed on unchanged; this activity does
                        // not exchange the code itself.
                        if (authresp.errCode == 0) {
                            Log.i("code_back", "auth code received");
                            // Subscribers of EVENT_WEXIN_LOGIN receive the whole SendAuth.Resp.
                            BaseEventEntity<SendAuth.Resp> eventEntity = new BaseEventEntity<SendAuth.Resp>(EventTypeEnum.EVENT_WEXIN_LOGIN, authresp);
                            EventBusUtil.post(eventEntity);
                            finish();
                            return;
                        }
                        finish();
                        break;
                }
                break;
        }
        // Closes the activity after a denial, a cancellation, an unknown code or an unmatched
        // type.
        finish();
    }

    /**
     * 获取个人信息
     *
     * @param code   微信换Token的code
     * @param lang   用户语言
     * @param nation 用户地区
     */
    private void getUserInfo(String code, String lang, String nation) {
        // When the stored token is null or empty, the literal "register" is sent in its place.
        String deviceToken = (String) new MySharedPreferenceImpl(this).get("DEVICE_TOKEN", 5);
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = "register";
        }
        WxRequestEntity params = new WxRequestEntity();
        params.setCode(code);
        params.setState(WX_STATE);
        params.setLang(lang);
        params.setCountry(nation);
        // compose2 wraps the WxLogin call before subscribing; the results arrive in call or
        // onError.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).WxLogin(deviceToken, params))
                .subscribe(new SimpleSubscriber<LoginUserInfo>() {
                    @Override
                    public void call(LoginUserInfo loginUserInfo) {
                        Log.i("loginInfo", "onNext:" + loginUserInfo.toString());
                        // The user is saved before the phone check, so the stored info is kept
                        // even when phone binding opens.
                        SharedPreferenceUtils.getInstance().setUserInfo(loginUserInfo);

                        if (TextUtils.isEmpty(loginUserInfo.getPhone())) {
                            ARouter.getInstance().build("/mine/BindPhoneActivity").navigation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(WXEntryActivity.this, "获取个人信息失败");
                    }
                });
    }
}
