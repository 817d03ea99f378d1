/*
 * Collects a feedback report and posts it to the server. The report has a category chosen from
 * four rows, an optional network type, free text and contact details, and it can be tied to a
 * product passed in by the launching intent. Enter binds the views, reads the product extras and
 * installs the click listeners. The category rows share typeFlag through setTypeSelected, which
 * swaps the selected icon, and the network dialog writes the network field. submit checks the
 * phone number, builds FeedbackParams from all this state and closes the screen only when the
 * server answers the string "true".
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.mine.entity.FeedbackParams;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.ChooseDialog;

@Route(path = "/mine/FeedbackActivity")
public class FeedbackActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.inject in Enter, and null before that call.
     */
    @InjectView(R.id.feedback_courses_ll) LinearLayout ll_courses;
    @InjectView(R.id.feedback_cover_iv) ImageView iv_cover;
    @InjectView(R.id.feedback_title_tv) TextView tv_caption;
    @InjectView(R.id.feedback_play_ll) LinearLayout ll_play;
    @InjectView(R.id.feedback_play_iv) ImageView iv_play;
    @InjectView(R.id.feedback_experience_ll) LinearLayout ll_experience;
    @InjectView(R.id.feedback_experience_iv) ImageView iv_experience;
    @InjectView(R.id.feedback_buy_ll) LinearLayout ll_buy;
    @InjectView(R.id.feedback_buy_iv) ImageView iv_buy;
    @InjectView(R.id.feedback_other_ll) LinearLayout ll_other;
    @InjectView(R.id.feedback_other_iv) ImageView iv_other;
    @InjectView(R.id.feedback_network_ll) LinearLayout ll_network;
    @InjectView(R.id.feedback_content_et) EditText et_content;
    @InjectView(R.id.feedback_name_et) EditText et_name;
    @InjectView(R.id.feedback_phone_et) EditText et_phone;
    @InjectView(R.id.feedback_weChat_et) EditText et_weChat;
    @InjectView(R.id.feedback_submit_btn) Button btn_submit;

    /**
     * Selected feedback category, from 1 to 4 (play, experience, buy, other), starting at 1.
     * getLastView and getTypeStr both map it, so a new category needs a case in each.
     */
    private int typeFlag = 1;

    /**
     * Product extras from the launching intent. productId falls back to 0 when the extra is
     * absent.
     */
    private String productName;
    private int productId;
    private String productType;
    private String coverUrl;
    /**
     * Wire value of the network choice. It stays null until a row of the network dialog is picked.
     */
    private String network;

    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void Enter() {
        tv_title.setText("意见反馈");

        context = this;
        // Must come before any view field is used below, because the fields are null until then.
        ButterKnife.inject(this);
        productName = getIntent().getStringExtra("productName");
        productId = getIntent().getIntExtra("productId", 0);
        productType = getIntent().getStringExtra("productType");
        coverUrl = getIntent().getStringExtra("coverUrl");
        // The product block is shown only when a cover URL was passed. The caption text goes
        // through checkNullStr because the name extra may be missing.
        if (!TextUtils.isEmpty(coverUrl)) {
            ll_courses.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().showImage(coverUrl, iv_cover);
            tv_caption.setText(StringUtil.checkNullStr(productName));
        }
        setOnClick();
    }

    private void setOnClick() {
        // Only the play-problem category shows the network row, and the other three hide it.
        // Switching category does not clear a network value that was already chosen.
        ll_play.setOnClickListener(new View.OnClickListener() {  //新功能播放问题
            @Override
            public void onClick(View view) {
                setNetworkState(true);
                setTypeSelected(1, iv_play);
            }
        });
        ll_experience.setOnClickListener(new View.OnClickListener() {  //用户体验问题
            @Override
            public void onClick(View view) {
                setNetworkState(false);
                setTypeSelected(2, iv_experience);
            }
        });
        ll_buy.setOnClickListener(new View.OnClickListener() {  //购买相关问题
            @Override
            public void onClick(View view) {
                setNetworkState(false);
                setTypeSelected(3, iv_buy);
            }
        });
        ll_other.setOnClickListener(new View.OnClickListener() { //其他问题
            @Override
            public void onClick(View view) {
                setNetworkState(false);
                setTypeSelected(4, iv_other);
            }
        });
        ll_network.setOnClickListener(new View.OnClickListener() {  //网络状态
            @Override
            public void onClick(View view) {
                showChooseDialog();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {  //提交
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    //切换选中的反馈类型
    private void setTypeSelected(int type, ImageView iv) {
        // Clicking the category that is already selected does nothing. Otherwise the clicked icon
        // gets the selected image, the previous icon (looked up from typeFlag before it is
        // overwritten) gets the normal image, and typeFlag moves. For example, with typeFlag 1,
        // clicking buy selects iv_buy, clears iv_play and sets typeFlag to 3.
        boolean flag = false;
        if (type == typeFlag) {
            flag = true;
        }
        if (!flag) {
            iv.setImageResource(R.mipmap.my_collect_btn_s);
            ImageView iv_last = getLastView(typeFlag);
            if (iv_last != null) {
                iv_last.setImageResource(R.mipmap.my_collect_btn_n);
            }
            typeFlag = type;
        }
    }

    //获取上一次选择的view
    private ImageView getLastView(int type) {
        // Returns null for a type outside 1–4, and setTypeSelected checks for that before
        // resetting the icon.
        ImageView view = null;
        switch (type) {
            case 1:
                view = iv_play;
                break;
            case 2:
                view = iv_experience;
                break;
            case 3:
                view = iv_buy;
                break;
            case 4:
                view = iv_other;
                break;
        }
        return view;
    }

    //显示或隐藏选择网络状态区域
    private void setNetworkState(boolean flag) {
        // Visibility is changed only when it differs from the wanted state. Hiding uses GONE, so
        // the row takes no space.
        if (flag && (ll_network.getVisibility() != View.VISIBLE)) {
            ll_network.setVisibility(View.VISIBLE);
        }
        if (!flag && (ll_network.getVisibility() == View.VISIBLE)) {
            ll_network.setVisibility(View.GONE);
        }
    }

    //选择网络状态
    private void showChooseDialog() {
        // Dialog positions 0–3 follow this array's order and map to the wire values below. Any
        // other position leaves network unchanged.
        String[] arr = {"WiFi网络", "4G网络", "3G网络", "2G网络"};
        ChooseDialog chooseDialog = new ChooseDialog(this, arr);
        chooseDialog.show();
        chooseDialog.setChooseClick(new ChooseDialog.onChooseClick() {
            @Override
            public void onChoose(int position, String value) {
                switch (position) {
                    case 0:
                        network = "Wifi";
                        ToastUtil.showToast("已选中WIFI网络环境");
                        break;
                    case 1:
                        network = "_4G";
                        ToastUtil.showToast("已选中4G网络环境");
                        break;
                    case 2:
                        network = "_3G";
                        ToastUtil.showToast("已选中3G网络环境");
                        break;
                    case 3:
                        network = "_2G";
                        ToastUtil.showToast("已选中2G网络环境");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //获取反馈类型
    private String getTypeStr() {
        // Maps typeFlag to the category name sent to the server. A value outside 1–4 gives an
        // empty string.
        String str = "";
        switch (typeFlag) {
            case 1:
                str = "NewFunction";
                break;
            case 2:
                str = "UserExperience";
                break;
            case 3:
                str = "PurchaseRelated";
                break;
            case 4:
                str = "Other";
                break;
        }
        return str;
    }

    //提交意见反馈
    private void submit() {
        // The phone number is the only required input, and it must pass StringUtil.isPhoneNumber.
        // Name, content and WeChat may be sent as empty strings.
        String phone = et_phone.getText().toString();
        String name = et_name.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(context, "请输入手机号码，方便我们及时联系");
        } else if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showShort(context, "请输入正确的手机号码");
        } else {
            FeedbackParams params = new FeedbackParams();
            params.setFeedbackType(getTypeStr());
            // Sent as null if the user never picked a network.
            params.setNetwork(network);
            params.setContent(et_content.getText().toString());
            params.setOs("Android");
            params.setPhone(phone);
            params.setUserName(name);
            params.setWeChatAccount(et_weChat.getText().toString());
            params.setVersion("1.0.1");
            params.setOsVersion(Build.VERSION.RELEASE);
            // Product fields are attached only when both the name and the type came in the intent.
            // A cover URL alone shows the product block but does not attach it to the report.
            if (!TextUtils.isEmpty(productName) && !TextUtils.isEmpty(productType)) {
                params.setProductName(productName);
                params.setProductType(productType);
                params.setProductId(productId);
            }
            // The reply is compared with the literal "true". Any other text keeps the screen open
            // with a failure toast, so the entered data stays available for another submit.
            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).addFeedback(params))
                    .subscribe(new SimpleSubscriber<String>() {
                        @Override
                        public void call(String s) {
                            if (s.equals("true")) {
                                ToastUtil.showShort(context, "已成功提交");
                                FeedbackActivity.this.finish();
                            } else {
                                ToastUtil.showShort(context, "提交服务器失败");
                            }
                        }
                    });
        }
    }
}
