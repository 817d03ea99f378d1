/*
 * Lists the coupons given with a group and lets the user claim one by tapping its row. Enter reads
 * groupId, productType and productId from the intent. initView shows a loading dialog, fetches the
 * group's coupons, switches between the empty image and the list by size, and attaches a new
 * adapter. A tap looks up the coupon by position in the same list the adapter holds and posts a
 * claim carrying the three intent values. On a "Success" result the adapter toggles that row;
 * otherwise the server's message is shown as a toast.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.content.Context;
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
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemViewClick;
import com.drariza.teachersclass.modular.play.adapter.CouponGiftAdapter;
import com.drariza.teachersclass.modular.play.entity.CouponGiftEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领取优惠券
 */
@Route(path = "/play/CouponGiftActivity")
public class CouponGiftActivity extends BaseActivity {

    private Context context;

    @InjectView(R.id.coupon_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.coupon_none_iv)
    ImageView iv_none;

    private long groupId;
    private String productType;
    private int productId;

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
        pageId = "155";
        isCollect = true;
        context = this;
        ButterKnife.inject(this);
        // The same failure image is shown for an empty list and for a request error.
        iv_none.setImageResource(R.mipmap.image_receive_failure);

        groupId = getIntent().getLongExtra("groupId",0);
        productType = getIntent().getStringExtra("productType");
        // Missing extras give 0, null and 0. All three are forwarded unchanged in every claim.
        productId = getIntent().getIntExtra("productId",0);
        initView();
    }

    private void initView(){
        tv_title.setText("领取赠品");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //开始加载数据
        LoadingDialog.showLoading(getSupportFragmentManager(), "CouponGiftActivity");

        // The loading dialog opened above is hidden in both the success and the error callback, so
        // any new exit path must hide it too.
        RxFactory.compose2(ApiServiceImpl.
                getApiService(URLs.HTTP_URL).getGiveawayCoupon(groupId))
                .subscribe(new SimpleSubscriber<List<CouponGiftEntity>>() {
                    @Override
                    public void call(List<CouponGiftEntity> couponGiftList) {
                        // An empty list shows the failure image instead of the list; the adapter
                        // is still attached either way.
                        if (couponGiftList.size() <= 0) {
                            iv_none.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            iv_none.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        CouponGiftAdapter adapter = new CouponGiftAdapter(context, couponGiftList);
                        recyclerView.setAdapter(adapter);

                        //点击事件
                        setGiveClick(adapter, couponGiftList);
                        LoadingDialog.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base handling first, then shows the failure image as for an
                        // empty list.
                        super.onError(e);
                        iv_none.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        LoadingDialog.hideLoading();
                    }
                });
    }

    /**
     * The position is used as an index into couponGiftList, so the adapter must show that list in
     * the same order.
     */
    private void setGiveClick(final CouponGiftAdapter adapter, final List<CouponGiftEntity> couponGiftList) {
        adapter.setOnItemViewClick(new RecyclerItemViewClick() {
            @Override
            public void onItemViewClick(RecyclerView.ViewHolder view, int position) {
                CouponGiftEntity coupon = couponGiftList.get(position);
                ReceiveCoupon(coupon,adapter,view);
            }
        });
    }

    /**
     * Builds the claim body. giveawayId is sent as a one-element list of ids, and giveawayType is
     * fixed to "Coupon". For example, a coupon with id 7 in group 3 sends groupId 3 and giveawayId
     * [7].
     */
    private void ReceiveCoupon(CouponGiftEntity coupon, final CouponGiftAdapter adapter,
                               final RecyclerView.ViewHolder view){
        List<Integer> giveawayIds = new ArrayList<>();
        giveawayIds.add(coupon.getId());
        Map<String,Object> params = new HashMap<>();
        params.put("groupId",groupId);
        params.put("productType",productType);
        params.put("productId",productId);
        params.put("giveawayId",giveawayIds);
        params.put("giveawayType","Coupon");
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL)
                .receiveGiveaway(params))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        // Only an exact "Success" result counts, and adapter.toggle then updates
                        // the tapped row through its view holder. There is no onError override
                        // here.
                        if (baseModel.getResult().equals("Success")) {
                            ToastUtil.showShort(context,"恭喜您，申请成功！请到'我的-优惠券'查看!");

                            //更新视图
                            adapter.toggle(view);

                        } else {
                            ToastUtil.showShort(context,baseModel.getMessage());
                        }
                    }
                });
    }
}
