/*
 * Binds a phone number in two requests, guarded by an image code shown in a WebView. init loads
 * the code page using a device UUID. getCode sends the phone, that same UUID and the typed image
 * code to request an SMS code, and starts a countdown on success. bindPhone sends the phone and
 * the SMS code. On success it stores the phone, returns RESULT_OK and finishes. Leaving by the
 * back key or the title back button goes through a confirm dialog instead of closing directly.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.mine.widget.CommonCountdown;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.DeviceUuidFactory;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.CommonDialog;
import com.drariza.teachersclass.widget.LoadingDialog;

import java.util.UUID;

@Route(path = "/mine/BindPhoneActivity")
public class BindPhoneActivity extends BaseActivity {

    @InjectView(R.id.bind_phone_number)
    EditText et_phone;

    @InjectView(R.id.bind_phone_delete)
    ImageView iv_delete;

    @InjectView(R.id.bind_phone_code)
    EditText et_code;

    @InjectView(R.id.bind_code_tv)
    TextView tv_code;

    @InjectView(R.id.bind_phone_confirm)
    Button btn_confirm;

    @InjectView(R.id.bind_phone_vcode)
    EditText et_vcode;

    @InjectView(R.id.bind_phone_webview)
    WebView webView;

    private Context context;

    /**
     * Set once in init from the device id. The SMS-code request sends the same UUID string that
     * was put into the code page URL, so init must run before getCode.
     */
    private UUID uuid;

    /**
     * Length of the send-code countdown in milliseconds: 60000 ms is 60 s. It is paired with a
     * 1000 ms step when a code is sent.
     */
    private final long futureTimer = 60000;

    @Override
    protected int setLayout() {
        return R.layout.activity_bindphone_layout;
    }

    @Override
    protected void Enter() {
        pageId = "102";
        isCollect = true;
        context = this;
        // Injection must precede init and setEvent, which both use the view fields.
        ButterKnife.inject(this);
        tv_title.setText("手机绑定");
        init();
        setEvent();
    }

    @Override
    public void setEvent() {
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_phone.setText("");
            }
        });

        et_phone.addTextChangedListener(textWatcher);

        // Every touch reloads the code page, which fetches a fresh image. Returning true consumes
        // the event, so the WebView gets no scroll or zoom from it.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                webView.reload();
                return true;
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });

        // The title back button goes through the same skip confirmation as the system back key.
        left_rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinished();
            }
        });
    }

    @Override
    public void init() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        uuid = new DeviceUuidFactory(MyApplication.getAppContext()).getDeviceUuid();
        // The page URL is the base URL plus "code/verifycode?uuid=" plus the UUID string.
        String url = URLs.HTTP_URL.concat("code/verifycode?uuid=").concat(uuid.toString());
        webView.loadUrl(url);
    }

    @Override
    public void loadData() {

    }

    /**
     * Created with the activity and registered on the phone field in setEvent. The delete icon is
     * visible only while the phone field has text, so clearing the field through the icon also
     * hides the icon.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void getCode() {
        String vcode = et_vcode.getText().toString();
        final String phone = et_phone.getText().toString();

        // Checks run in order and stop at the first failure: empty phone, badly formed phone, then
        // empty image code. Each failure shows its own toast and sends nothing.
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showShort(context,"请输入手机号");
        }else if (!StringUtil.isPhoneNumber(phone)){
            ToastUtil.showShort(context,"请输入正确的手机号");
        }else if (TextUtils.isEmpty(vcode)){
            ToastUtil.showShort(context,"请输入验证码");
        }else {

            // The loading dialog is hidden again in both the success and the error callback.
            LoadingDialog.showLoading(getSupportFragmentManager(),"bindPhoneActivity");

            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).GetCode(phone,uuid.toString(),vcode))
                    .subscribe(new SimpleSubscriber<BaseModel>() {
                        @Override
                        public void call(BaseModel baseModel) {
                            LoadingDialog.hideLoading();
                            // Any result other than the exact string "Success" counts as failure.
                            // The server message is shown only when it is non-empty.
                            if (baseModel.getResult().equals("Success")){
                                ToastUtil.showShort(context,"已发送短信");
                                // The countdown runs on tv_code. Each successful send creates and
                                // starts a new countdown.
                                CommonCountdown countdown = new CommonCountdown(tv_code,futureTimer,1000);
                                countdown.start();
                            }else {
                                if (!TextUtils.isEmpty(baseModel.getMessage())){
                                    ToastUtil.showShort(context,baseModel.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            LoadingDialog.hideLoading();
                            ToastUtil.showShort(context,"发送短信失败!");
                        }
                    });
        }
    }

    private void bindPhone(){
        final String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();

        // Same validation order as getCode, except that the last check is on the SMS code field
        // instead of the image code.
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showShort(context,"请输入手机号");
        }else if (!StringUtil.isPhoneNumber(phone)){
            ToastUtil.showShort(context,"请输入正确的手机号");
        }else if (TextUtils.isEmpty(code)){
            ToastUtil.showShort(context,"请输入验证码");
        }else {

            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).BindPhone(phone,code))
                    .subscribe(new SimpleSubscriber<BaseModel>() {
                        @Override
                        public void call(BaseModel baseModel) {
                            if (baseModel.getResult().equals("Success")){
                                ToastUtil.showShort(context,"手机号码绑定成功");
                                // The new number is stored under the shared user-phone key.
                                // RESULT_OK tells the calling screen that binding succeeded.
                                SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_USER_PHONE,phone);
                                setResult(RESULT_OK);
                                finish();
                            }else {
                                if (!TextUtils.isEmpty(baseModel.getMessage())){
                                    ToastUtil.showShort(context,baseModel.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish directly: it asks first through the skip dialog.
        onFinished();
    }

    private void onFinished(){
        CommonDialog dialog = new CommonDialog(context);
        dialog.setContent("您确定要跳过绑定手机吗?").setLeftText("继续绑定")
                .setRightText("跳过")
                .setCloseDialogListener(new CommonDialog.OnCloseDialogListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, boolean isSelectRight) {
                        // Only the right button ("跳过") finishes. The left choice ("继续绑定") keeps
                        // the user on the page.
                        if (isSelectRight) {
                            finish();
                        }
                    }
                }).show();
    }
}
