/*
 * Shows a screen whose title is set to a QR-code picture label on the layout activity_shareto; it
 * adds no other behaviour.
 */
package com.drariza.teachersclass.modular.play.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;

@Route(path = "/play/shareto")
public class ShareToActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_shareto;
    }

    @Override
    protected void Enter() {
        tv_title.setText("二维码图片");
    }
}
