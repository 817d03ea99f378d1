/*
 * Login screen for WeChat authorization. A tap on the WeChat button creates and registers the
 * WeChat API and sends an auth request that carries the stored state. The result comes back as an
 * EVENT_WEXIN_LOGIN event, and its code, language and country are sent with the same state and a
 * device token to the login call. On success, the returned user info is saved and a refresh event
 * is posted to the mine pages. A user with no phone is also sent to bind one.
 */
package com.drariza.teachersclass.modular.login;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.RoutePath;
import com.drariza.teachersclass.modular.login.entity.LoginUserInfo;
import com.drariza.teachersclass.modular.login.entity.WxRequestEntity;
import com.drariza.teachersclass.modular.mine.entity.UpdateInfoEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.SharedPreference.MySharedPreferenceImpl;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面：微信授权登录
 * 点击微信登录发送 SendAuth.Req；WXEntryActivity 收到授权 code 后发出 EVENT_WEXIN_LOGIN，
 * 这里用 code 换取用户信息并保存，没有绑定手机时进入绑定手机页面。
 */
@Route(path = RoutePath.LOGIN_ACTIVITY)
public class LoginActivity extends BaseActivity {

    /**
     * Created on each tap rather than once, so the app id is read fresh every time.
     */
    private IWXAPI wxApi;

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void Enter() {
        tv_title.setText("登录");
        findViewById(R.id.login_wechat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogin();
            }
        });
    }

    /**
     * 发起微信授权
     */
    private void wxLogin() {
        String appId = SharedPreferenceUtils.getInstance().getWxAppId();
        // The API is registered with the app id before anything is sent through it.
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        wxApi.registerApp(appId);
        // Without the WeChat client there is nothing to send the request to, so the user is told
        // and the flow stops.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showShort(this, "未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info scope, so the returned code can be used to get the user's profile.
        req.scope = "snsapi_userinfo";
        // The same stored state is read again in getUserInfo and sent with the code, so both steps
        // must use the same stored value.
        req.state = SharedPreferenceUtils.getInstance().getWxState();
        wxApi.sendReq(req);
    }

    /**
     * 微信授权回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(BaseEventEntity eventEntity) {
        if (eventEntity == null) {
            return;
        }
        // Every BaseEventEntity reaches this subscriber, so events of other types, or with other
        // payloads, are ignored here.
        if (eventEntity.getEventType() == EventTypeEnum.EVENT_WEXIN_LOGIN && eventEntity.getEventData() instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) eventEntity.getEventData();
            getUserInfo(resp.code, resp.lang, resp.country);
        }
    }

    /**
     * 用微信 code 换取用户信息
     */
    private void getUserInfo(String code, String lang, String nation) {
        // If no device token is stored, the literal "register" is sent in its place.
        String deviceToken = (String) new MySharedPreferenceImpl(this).get("DEVICE_TOKEN", 5);
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = "register";
        }
        WxRequestEntity params = new WxRequestEntity();
        params.setCode(code);
        params.setState(SharedPreferenceUtils.getInstance().getWxState());
        params.setLang(lang);
        params.setCountry(nation);
        // The login call goes through RxFactory.compose2 and ends in SimpleSubscriber.call on
        // success or onError on failure.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).WxLogin(deviceToken, params))
                .subscribe(new SimpleSubscriber<LoginUserInfo>() {
                    @Override
                    public void call(LoginUserInfo loginUserInfo) {
                        // The user info is saved before the refresh event is posted, so pages that
                        // react to the event read the new user.
                        SharedPreferenceUtils.getInstance().setUserInfo(loginUserInfo);
                        // 通知个人中心等页面刷新
                        EventBusUtil.post(new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_MINE, new UpdateInfoEntity("refresh", "")));
                        // An empty or null phone sends the user to the bind-phone page; the login
                        // screen still closes right after.
                        if (TextUtils.isEmpty(loginUserInfo.getPhone())) {
                            ARouter.getInstance().build(RoutePath.BINDPHONE_ACTIVITY).navigation();
                        }
                        // On every successful login the screen finishes, whether or not the
                        // bind-phone page was opened.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls the base error handling first, then shows a failure message; the
                        // screen stays open so the user can try again.
                        super.onError(e);
                        ToastUtil.showShort(LoginActivity.this, "获取个人信息失败");
                    }
                });
    }
}
