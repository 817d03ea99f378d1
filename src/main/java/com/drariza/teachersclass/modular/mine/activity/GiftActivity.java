/*
 * Lists the user's gift records in pages of ten inside a pull-to-refresh container, and opens one
 * of two gift flows when an entry is tapped. Enter binds the views, then init sets up the
 * container and list layout. loadData creates the shared giftList and the adapter and requests the
 * first page, and setEvent wires refresh and load-more. Every page request goes through
 * getGiftList, which appends to giftList, toggles the empty-state image and ends the container's
 * animation when isRefresh is set.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.mine.adapter.GiftAdapter;
import com.drariza.teachersclass.modular.mine.entity.GiftListEntity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.play.entity.CourseInfoModel;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.URLs;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/GiftActivity")
public class GiftActivity extends BaseActivity {
    private Context context;
    @InjectView(R.id.gift_recycler) RecyclerView recyclerView;
    @InjectView(R.id.gift_spring) SpringView springView;
    @InjectView(R.id.gift_none_iv) ImageView iv_none;
    /**
     * The list handed to GiftAdapter. It is only cleared or appended in place and never replaced
     * after loadData.
     */
    private List<GiftListEntity> giftList;
    private GiftAdapter giftAdapter;
    /**
     * Set by both swipe gestures, so the next page response ends the container's refresh or load
     * animation. The first load leaves it false.
     */
    private boolean isRefresh = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_gift_layout;
    }

    @Override
    protected void Enter() {
        pageId = "145";
        isCollect = true;
        context = this;
        ButterKnife.inject(this);
        // init must come before loadData so the layout manager is in place before the adapter is
        // attached.
        init();
        loadData();
        setEvent();
    }

    @Override
    public void setEvent() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list and asks again from row 0, so the response refills it
                // from the top.
                isRefresh = true;
                giftList.clear();
                giftAdapter.notifyDataSetChanged();
                getGiftList(0);
            }

            @Override
            public void onLoadmore() {
                isRefresh = true;
                // The paging cursor is the row number of the last loaded entry, so an empty list
                // has nothing to load after.
                if (giftList.isEmpty()) {
                    springView.onFinishFreshAndLoad();
                    return;
                }
                // For example, if the last loaded entry has rowNum 20, the request passes 20 as
                // the cursor with a page size of 10.
                int rowNum = giftList.get(giftList.size() - 1).getRowNum();
                getGiftList(rowNum);
            }
        });
        // Attaches pageId and the code "01" to the back button through BuriedParamsUtils.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
    }

    @Override
    public void init() {
        tv_title.setText("我的赠送");
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void loadData() {
        giftList = new ArrayList<GiftListEntity>();
        getGiftList(0);
        giftAdapter = new GiftAdapter(context, giftList);
        recyclerView.setAdapter(giftAdapter);
        giftAdapter.setOnItemClick(new RecyclerItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Gifts marked as shareable open the friend-giving screen with the whole entry.
                // Other gifts go to the second gift step, which gets a CourseInfoModel built from
                // the entry plus the gift id.
                GiftListEntity gift = giftList.get(position);
                if (gift.isShare()) {
                    ARouter.getInstance().build("/mine/GiveFriendActivity")
                            .withSerializable("giftDetail", gift)
                            .navigation();
                } else {
                    sendToGiveSecond(gift);
                }
            }
        });
    }

    //跳转到赠送好友的第二步页面
    private void sendToGiveSecond(GiftListEntity giftDetail) {
        CourseInfoModel courseInfo = new CourseInfoModel();
        courseInfo.setCourseInfo(giftDetail);
        ARouter.getInstance().build("/play/GiftFriendSecondActivity")
                .withSerializable("courseInfo", courseInfo)
                .withInt("giftId", giftDetail.getId())
                .navigation();
    }

    //获取我的赠送（记录）信息
    private void getGiftList(final int lastRow) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getGiftList(lastRow, 10))
                .subscribe(new SimpleSubscriber<List<GiftListEntity>>() {
                    @Override
                    public void call(List<GiftListEntity> giftListEntities) {
                        giftList.addAll(giftListEntities);
                        giftAdapter.notifyDataSetChanged();
                        // The empty image replaces the list only when a request for row 0 leaves
                        // the list empty, on the first load or on a refresh. A later response
                        // swaps the list back if the image is showing. A load-more page that comes
                        // back empty leaves the views unchanged.
                        if ((lastRow == 0) && (giftList.size() == 0)) {
                            iv_none.setVisibility(View.VISIBLE);
                            springView.setVisibility(View.GONE);
                        } else if (iv_none.getVisibility() == View.VISIBLE) {
                            iv_none.setVisibility(View.GONE);
                            springView.setVisibility(View.VISIBLE);
                        }
                        // Only swipe-triggered requests end the animation. The first load from
                        // loadData leaves isRefresh false and skips this block.
                        if (isRefresh) {
                            isRefresh = false;
                            springView.onFinishFreshAndLoad();
                        }
                    }
                });
    }
}
