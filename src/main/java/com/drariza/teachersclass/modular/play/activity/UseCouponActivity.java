/*
 * Coupon picker that lists the coupons passed in by the caller and reports the choice back as an
 * activity result. Enter reads the list and the previously selected position, then initView hands
 * both to UseCouponAdapter. Both the title-bar back arrow and the system back key end in
 * onFinished. onFinished reads the adapter's checked coupon and position, so the chosen coupon is
 * returned whichever way the user leaves.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.play.adapter.UseCouponAdapter;
import com.drariza.teachersclass.modular.play.entity.UsableCouponEntity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/play/UseCouponActivity")
public class UseCouponActivity extends BaseActivity {

    @InjectView(R.id.coupon_none_iv)
    ImageView iv_none;
    @InjectView(R.id.coupon_recycler)
    RecyclerView recyclerView;

    private Context context;
    private int lastPosition = -1;
    private List<UsableCouponEntity> usableCouponList;
    private UseCouponAdapter useAdapter;
    private float price;
    private int productId;
    private int teacherId;
    private String productType;

    /**
     * Resets the app Resources to a default Configuration on every call, for example a font scale
     * of 1.0. Text on this screen therefore ignores the device's display settings. The shared
     * Resources object is updated, not a copy.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void Enter() {
        pageId = "125";
        isCollect = true;
        context = this;
        ButterKnife.inject(this);

        lastPosition = getIntent().getIntExtra("lastPosition", -1);
        // The list arrives as a Serializable extra. If the extra is missing it is null, and that
        // null is handed to the adapter.
        usableCouponList = (ArrayList) getIntent().getSerializableExtra("usableCouponList");
        initView();
    }

    private void initView() {
        tv_title.setText("选择优惠券");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        useAdapter = new UseCouponAdapter(context, usableCouponList, lastPosition);
        recyclerView.setAdapter(useAdapter);

        left_rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinished();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onFinished();
    }

    /**
     * useAdapter is null only before initView has run; in that case the screen closes with no
     * result set. Otherwise it always returns RESULT_OK with the adapter's last position. The id,
     * value and type of the coupon are added only when a coupon is checked, so callers must treat
     * their absence as no coupon chosen.
     */
    private void onFinished() {
        if (useAdapter == null) {
            finish();
        } else {
            UsableCouponEntity coupon = useAdapter.getCheckedEntity();
            Intent data = new Intent();
            data.putExtra("lastPosition", useAdapter.getLastPosition());
            if (coupon != null) {
                data.putExtra("couponId", coupon.getId());
                data.putExtra("couponValue", coupon.getCouponValue());
                data.putExtra("couponType", coupon.getCouponType());
            }
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
