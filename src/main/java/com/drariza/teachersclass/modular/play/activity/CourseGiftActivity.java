/*
 * Lists the courses given with a group and signs the user up for one when its row is tapped. It
 * follows the coupon screen's flow, but has no loading dialog and no error handler. Enter reads
 * the intent values; initView sets up a divided vertical list and fetches the gifts. initData
 * switches between the empty image and the list, then attaches the adapter. ReceiveCourse posts
 * the claim.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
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
import com.drariza.teachersclass.modular.play.adapter.CourseGiftAdapter;
import com.drariza.teachersclass.modular.play.entity.CourseGiftEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领取课程赠品
 */
@Route(path = "/play/CourseGiftActivity")
public class CourseGiftActivity extends BaseActivity {

    private Context context;

    @InjectView(R.id.course_gift_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.course_gift_none)
    ImageView iv_none;

    private long groupId;
    private String productType;
    private int productId;

    @Override
    protected int setLayout() {
        return R.layout.activity_course_gift;
    }

    @Override
    protected void Enter() {
        pageId = "156";
        isCollect = true;
        tv_title.setText("课程赠品");

        context = this;
        // tv_title is not a bound field, so setting it before inject is fine; the bound views are
        // only used after this line.
        ButterKnife.inject(this);

        groupId = getIntent().getLongExtra("groupId",0);
        productType = getIntent().getStringExtra("productType");
        // Missing extras give 0, null and 0, and all three are forwarded unchanged in every claim.
        productId = getIntent().getIntExtra("productId",0);
        initView();
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));


        // With no onError override, a failed request leaves both the empty image and the list at
        // their layout visibility.
        RxFactory.compose2(ApiServiceImpl.
                getApiService(URLs.HTTP_URL).getGiveawayCourse(groupId))
                .subscribe(new SimpleSubscriber<List<CourseGiftEntity>>() {
                    @Override
                    public void call(List<CourseGiftEntity> courseGiftEntities) {
                        initData(courseGiftEntities);
                    }
                });
    }

    private void initData(final List<CourseGiftEntity> courseGifts){
        // An empty list shows the empty image and hides the list; the adapter is attached either
        // way.
        if (courseGifts.size() <= 0) {
            iv_none.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            iv_none.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        CourseGiftAdapter courseGiftAdapter = new CourseGiftAdapter(context,courseGifts);
        recyclerView.setAdapter(courseGiftAdapter);

        /**
         * 设置报名课程点击
         */
        courseGiftAdapter.setRecyclerItemViewClick(new RecyclerItemViewClick() {
            @Override
            public void onItemViewClick(RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes the same list the adapter was built from.
                CourseGiftEntity courseGift = courseGifts.get(position);
                ReceiveCourse(courseGift);
            }
        });
    }

    /**
     * 报名课程
     */
    private void ReceiveCourse(CourseGiftEntity courseGift) {
        // A null entry sends no request and gives no feedback.
        if (courseGift != null) {
            List<Integer> giveawayIds = new ArrayList<>();
            giveawayIds.add(courseGift.getId());
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", groupId);
            params.put("productType", productType);
            params.put("productId", productId);
            params.put("giveawayId", giveawayIds);
            // Unlike the coupon claim, giveawayType comes from the entity rather than a fixed
            // string.
            params.put("giveawayType", courseGift.getType());

            //开始网络请求
            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL)
                    .receiveGiveaway(params))
                    .subscribe(new SimpleSubscriber<BaseModel>() {
                        @Override
                        public void call(BaseModel baseModel) {
                            // Only an exact "Success" result counts. Unlike the coupon screen, the
                            // row is not updated after a successful claim.
                            if (baseModel.getResult().equals("Success"))
                                ToastUtil.showShort(context,"恭喜您，成功报名了该课程，请在【课表】里查看。");
                            else ToastUtil.showShort(context,baseModel.getMessage());
                        }
                    });
        }
    }
}
