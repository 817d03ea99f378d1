/*
 * Shows the already bound phone number, passed in the "phone" intent extra, and offers a button to
 * bind a different number. Enter injects the views first, then sets the label and the click
 * handler.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;

@Route(path = "/mine/BoundPhoneActivity")
public class BoundPhoneActivity extends BaseActivity {

    @InjectView(R.id.bound_phone_tv)
    TextView tv_phone;

    @InjectView(R.id.bound_change_btn)
    Button btn_change;

    private String phone;

    @Override
    protected int setLayout() {
        return R.layout.activity_bound;
    }

    @Override
    protected void Enter() {
        ButterKnife.inject(this);
        tv_title.setText("绑定手机");
        // Null when the intent carries no "phone" extra.
        phone = getIntent().getStringExtra("phone");
        tv_phone.setText(phone);
        setOnClick();
    }

    private void setOnClick(){
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bind screen and finishes this one, so going back from the bind screen
                // does not return to the old number.
                ARouter.getInstance().build("/mine/BindPhoneActivity").navigation();
                finish();
            }
        });
    }
}
