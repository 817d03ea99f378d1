/*
 * Shows the gifts that come with a product and opens the right claim screen when one is tapped.
 * Enter reads productType and productId from the launching intent, builds the empty list and
 * adapter, fetches the gifts from the API into that list, and then registers the item click
 * handler. A tap looks up the entity by position and switches on its type string to pick a route,
 * passing along groupId and, for most routes, the same product fields. Each tap is also tagged for
 * buried-point tracking under this page's pageId.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.play.adapter.GiveawayAdapter;
import com.drariza.teachersclass.modular.play.entity.GiveawayEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:领取赠品列表页
 */
@Route(path = "/play/GiveawayListActivity")
public class GiveawayListActivity extends BaseActivity {

    @InjectView(R.id.giveaway_recycler)
    RecyclerView recyclerView;
    private List<GiveawayEntity> giveawayList;
    private GiveawayAdapter giveawayAdapter;
    private String productType;
    private int productId;


    @Override
    protected int setLayout() {
        return R.layout.activity_giveaway;
    }

    @Override
    protected void Enter() {
        // pageId and isCollect are inherited from BaseActivity; pageId is then passed to every
        // buried-point call in this class.
        pageId = "152";
        isCollect = true;
        tv_title.setText("领取赠品");
        // Injection must come before initView, which calls methods on recyclerView and would throw
        // if the field were still null.
        ButterKnife.inject(this);
        productType = getIntent().getStringExtra("productType");
        // productId falls back to 0 when the extra is absent; productType is simply whatever
        // string was passed, possibly null.
        productId = getIntent().getIntExtra("productId", 0);
        // Order matters: initView creates giveawayList and giveawayAdapter, which initData appends
        // to and setOnClick registers a listener on.
        initView();
        initData();
        setOnClick();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over this list; initData appends to it and then notifies the
        // adapter, and clicks index into it by position.
        giveawayList = new ArrayList<>();
        giveawayAdapter = new GiveawayAdapter(this, giveawayList);
        recyclerView.setAdapter(giveawayAdapter);
    }

    private void initData() {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getGiveawayList(productType, productId))
                .subscribe(new SimpleSubscriber<List<GiveawayEntity>>() {
                    @Override
                    public void call(List<GiveawayEntity> giveawayEntities) {
                        // Results are appended rather than replacing the list; since initData runs
                        // once from Enter, the list starts empty.
                        giveawayList.addAll(giveawayEntities);
                        giveawayAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void setOnClick() {
        giveawayAdapter.setOnItemClick(new RecyclerItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position is used directly as the index into giveawayList, and null
                // entries are ignored.
                GiveawayEntity giveaway = giveawayList.get(position);
                if (giveaway != null)
                    jumpChecked(view, giveaway);
            }
        });
        // The back button is tagged with event code "01" for this page.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
    }

    /**
     * 跳转到详情页
     */
    private void jumpChecked(View view, GiveawayEntity entity) {
        // typeState records the gift category for tracking; it stays empty for coupons and for any
        // type not matched below.
        int receiveCnt = entity.getReceiveCnt();
        String typeState = "";
        switch (entity.getType()) {
            // Coupons open the coupon screen without checking receiveCnt.
            case "Coupon"://优惠劵
                ARouter.getInstance().build("/play/CouponGiftActivity")
                        .withLong("groupId", entity.getId())
                        .withInt("productId", productId)
                        .withString("productType", productType)
                        .navigation();
                break;
            case "MaterialObject"://实物
                typeState = "01";
                // For example, receiveCnt 2 opens the receive screen and passes the count along,
                // while receiveCnt 0 opens the check screen with only groupId.
                if (receiveCnt > 0) {
                    ARouter.getInstance().build("/play/ReceiveGiftActivity")
                            .withLong("groupId", entity.getId())
                            .withInt("receiveCnt", receiveCnt)
                            .withInt("productId", productId)
                            .withString("productType", productType)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/play/CheckGiftActivity")
                            .withLong("groupId", entity.getId())
                            .navigation();
                }
                break;
            case "Product"://课程
                typeState = "02";
                // With receiveCnt 0 no screen opens; a toast says this gift category is used up.
                if (receiveCnt > 0) {
                    ARouter.getInstance().build("/play/CourseGiftActivity")
                            .withLong("groupId", entity.getId())
                            .withInt("productId", productId)
                            .withString("productType", productType)
                            .navigation();
                } else {
                    ToastUtil.showShort(GiveawayListActivity.this, "您已领完该分类赠品");
                }
                break;
            case "SpreadH5"://H5链接
                typeState = "03";
                ARouter.getInstance().build("/teachersclass/webview")
                        .withString("url", entity.getUrl())
                        .navigation();
                break;
        }
        // Runs for every tapped type, including unmatched ones, with typeState "01" for physical
        // items, "02" for courses, "03" for H5 links, or empty otherwise.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, pageId, "02", typeState, true);
    }
}
