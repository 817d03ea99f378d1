/*
 * Settings page that shows the cache size, toggles the stored is3GPlay preference, clears the
 * cache after a confirm dialog, and logs out. Enter injects the views and builds the CacheHelper
 * before initView reads the cache size and the preference, then setOnClick wires the controls.
 * finish is overridden so closing the page can reopen VoiceActivity when the launching intent asks
 * for it.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.CacheHelper;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.widget.CommonDialog;

@Route(path = "/mine/SettingActivity")
public class SettingActivity extends BaseActivity {

    @InjectView(R.id.setting_a3G_iv)
    ImageView iv_a3G;
    @InjectView(R.id.setting_cache_tv)
    TextView tv_cache;
    @InjectView(R.id.setting_clear_ll)
    LinearLayout ll_clear;
    @InjectView(R.id.setting_loginout_btn)
    Button btn_loginout;

    private Context context;
    private CacheHelper cacheHelper;
    /**
     * true is only the fallback that initView passes to the preference read, so an unset key shows
     * as on.
     */
    private boolean is3GPlay=true;

    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void Enter() {
        pageId = "160";
        isCollect = true;
        tv_title.setText("设置");
        context = this;
        ButterKnife.inject(this);
        cacheHelper = new CacheHelper(this);
        // Reuses the logout button as a login button for signed-out users. Its click handler below
        // serves both cases.
        if (!LoginUtil.isLogin()) {
            btn_loginout.setText("登录");
        }

        initView();
        setOnClick();
    }

    private void initView() {
        // A failure while measuring the cache only leaves the label as the layout set it. The page
        // still opens.
        try {
            tv_cache.setText(cacheHelper.getTotalCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        is3GPlay = SharedPreferenceUtils.getInstance().getBoolean("is3GPlay", is3GPlay);
        if (is3GPlay) {
            setTagDisplay(iv_a3G, true);
        } else {
            setTagDisplay(iv_a3G, false);
        }
    }

    private void setOnClick() {
        iv_a3G.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, saves it, and redraws the icon, so the stored value and the
                // image always change together.
                is3GPlay = !is3GPlay;
                SharedPreferenceUtils.getInstance().putBoolean("is3GPlay",is3GPlay);
                setTagDisplay(iv_a3G, is3GPlay);
            }
        });
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
            }
        });
        btn_loginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When sendToLogin returns false, the page only closes. Otherwise the stored user
                // info is cleared and MainActivity is reached again with the isOver extra.
                if (!LoginUtil.sendToLogin()) {
                    finish();
                } else {
                    SharedPreferenceUtils.getInstance().clearUserInfo();
                    ToastUtil.showShort(context, "已退出");
                    Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                    //回到已有的MainActivity并关闭其上的页面
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("isOver", true);
                    startActivity(intent);
                }
            }
        });
        //退出返回
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        //3G播放开关
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(iv_a3G, pageId, "02", "", true);
        //注销
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(btn_loginout, pageId, "03", "", true);
    }

    private void setTagDisplay(ImageView imageView, boolean isSelected) {
        if (isSelected) {
            imageView.setImageResource(R.mipmap.my_setting_btn_s);
        } else {
            imageView.setImageResource(R.mipmap.my_setting_btn_n);
        }
    }

    private void clearCache() {
        CommonDialog dialog = new CommonDialog(context)
                .setContent("您确定要清除缓存吗？")
                .setCloseDialogListener(new CommonDialog.OnCloseDialogListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, boolean isSelectRight) {
                        // Only the right-hand dialog choice clears. The label is then set to "0k"
                        // directly instead of being measured again.
                        if (isSelectRight) {
                            cacheHelper.clearAllCache();
                            ToastUtil.showShort(context, "已清除");
                            tv_cache.setText("0k");
                        }
                    }
                });
        dialog.show();
    }

    @Override
    public void finish() {
        // A non-empty voiceactivity extra makes closing this page start VoiceActivity first. Every
        // finish call goes through this check, including the one in the login button handler.
        Intent intent = getIntent();
        String activity = intent.getStringExtra("voiceactivity");
        if (!TextUtils.isEmpty(activity)) {
            Intent intent1 = new Intent(this, VoiceActivity.class);
            startActivity(intent1);
        }
        super.finish();
    }
}
