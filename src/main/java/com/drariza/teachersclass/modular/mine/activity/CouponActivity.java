/*
 * Shows the user's coupons as a vertical list with dividers, filled by CouponAdapter. Enter
 * injects the list before initView sets its layout manager, divider and adapter.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.mine.adapter.CouponAdapter;

/**
 * 优惠券页面
 */
@Route(path = "/mine/CouponActivity")
public class CouponActivity extends BaseActivity {

    @InjectView(R.id.coupon_recycler)
    RecyclerView recyclerView;

    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_coupon;
    }

    /**
     * Every call resets the shared resource configuration to default values before returning it.
     * For example, font scale goes back to 1, so text on this screen ignores the system font size
     * setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void Enter() {
        context = this;
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tv_title.setText("我的优惠券");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new CouponAdapter(this));
    }
}
