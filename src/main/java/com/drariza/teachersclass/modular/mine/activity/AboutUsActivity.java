/*
 * Shows an about page with a version line, an update badge, and rows that start an app update,
 * open an app store page, open feedback or a follow page, or show a partner call sheet. Enter
 * injects the views, reads the stored update flag once, fills the views in initView, then wires
 * the clicks in setEvent. That order matters because both later steps use the injected fields and
 * the flag. The flag is shared by initView, which shows or hides the badge, and the version click,
 * which acts only when the flag is true.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.utils.LogUtil;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.UpdateAppREquest;
import com.drariza.teachersclass.widget.CommonDialog;

/**
 * 关于我们
 */
@Route(path = "/mine/AboutUsActivity")
public class AboutUsActivity extends BaseActivity {

    @InjectView(R.id.about_version_tv)
    TextView tv_version;

    @InjectView(R.id.about_version_ll)
    LinearLayout ll_version;

    @InjectView(R.id.about_new_tv)
    TextView tv_new;

    @InjectView(R.id.about_score_ll)
    LinearLayout ll_score;

    @InjectView(R.id.about_wechat_ll)
    LinearLayout ll_wechat;

    @InjectView(R.id.about_feedback_ll)
    LinearLayout ll_feedback;

    @InjectView(R.id.about_partner_ll)
    LinearLayout ll_partner;

    /**
     * Holds the activity itself for the anonymous listeners and the dialog code. It is set at the
     * start of Enter, before any listener can run.
     */
    private Context context;

    /**
     * Copied from preferences once in Enter. A later change to the stored value is not seen here
     * until Enter runs again.
     */
    private boolean isNeedUpdate = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_aboutus_layout;
    }

    @Override
    protected void Enter() {
        context = this;
        // Must run before initView and setEvent, which dereference the injected fields.
        ButterKnife.inject(this);
        tv_title.setText("关于我们");
        isNeedUpdate = SharedPreferenceUtils.getInstance().getAppIsNeedUpdate();
        initView();
        setEvent();
    }

    private void initView() {
        // The version text is a fixed string and is not read from the installed package.
        String version = "版本号：V1.0.1";
        tv_version.setText(version);
        // GONE rather than INVISIBLE, so the badge takes no space when no update is flagged.
        if (isNeedUpdate){
            tv_new.setVisibility(View.VISIBLE);
        }else {
            tv_new.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEvent() {
        ll_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no update is flagged, a tap on the version row does nothing.
                if (isNeedUpdate){
                    CommonDialog updateDialog = new CommonDialog(context);
                    updateDialog.setContent("发现新版本，是否立即更新?").setCloseDialogListener(new CommonDialog.OnCloseDialogListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, boolean isSelectRight) {
                            // Only the right-hand dialog choice starts a download, and only when a
                            // non-empty update URL was stored. Otherwise nothing happens after the
                            // choice.
                            if (isSelectRight) {
                                String updateUrl = SharedPreferenceUtils.getInstance().getAppUpdateUrl();
                                LogUtil.i("updateUrl", updateUrl);
                                if (!TextUtils.isEmpty(updateUrl)) {
                                    new UpdateAppREquest(context).downLoadApk(updateUrl);
                                }
                            }
                        }
                    });
                    updateDialog.show();
                }
            }
        });
        ll_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){
                    ToastUtil.showShort(context,"您的手机没有安装任何应用市场");
                    e.printStackTrace();
                }
            }
        });
        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback opens only when LoginUtil.sendToLogin returns true.
                if (LoginUtil.sendToLogin())
                    ARouter.getInstance().build("/mine/FeedbackActivity").navigation();
            }
        });
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/FollowWeChatActivity").navigation();
            }
        });
        ll_partner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }


    private void showDialog(){
        // The partner number comes from a string resource and is captured as final for the dial
        // listener below.
        final String phone = getResources().getString(R.string.partner_phone);
        final Dialog dialog = new Dialog(this,R.style.bottom_dialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_partner,null);
        dialog.setContentView(view);
        LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.partner_cancel_ll);
        LinearLayout ll_phone = (LinearLayout) view.findViewById(R.id.partner_phone_ll);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottom_animation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The activity's display metrics supply the screen height used as the window's vertical
        // offset.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.x = 0; // 新位置X坐标
        // Setting y to the full screen height pushes the window toward the bottom edge. Width -1
        // is MATCH_PARENT and height -2 is WRAP_CONTENT, giving a full-width sheet as tall as its
        // content.
        lp.y = dm.heightPixels; // 新位置Y坐标
        lp.width = -1; // 宽度
        lp.height = -2; // 高度
        lp.alpha = 9f; // 透明度
        // The edited attributes take effect only once they are written back to the window.
        dialogWindow.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The listeners are attached after show. Each captures the final dialog so it can dismiss
        // it.
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The sheet is dismissed first, so it is gone when the user returns.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
