/*
 * Shows a paged list of activity messages fetched from the server, with pull-to-refresh, load-more
 * and a loading/empty/error overlay. The lazy-loading base calls loadData, which wires the views
 * and issues the first request. Every request goes through initNetData, whose callback rewrites
 * the shared mList and refreshes mAdapter. The page field tells that callback whether the result
 * replaces the list (page 0) or extends it. A tapped row opens its link in the in-app web view.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.message.adapter.ActivityAdapter;
import com.drariza.teachersclass.modular.message.entity.ActivityBean;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends LazyLoadFragment {

    @InjectView(R.id.fram_activity_loading)
    LoadingLayout fram_activity_loading;

    @InjectView(R.id.fram_activity_spv)
    SpringView fram_activity_spv;

    @InjectView(R.id.fram_activity_rv)
    RecyclerView fram_activity_rv;

    private List<ActivityBean> mList;
    private ActivityAdapter mAdapter;
    /**
     * Zero means the next result replaces mList, and any other value means it is appended. Refresh
     * and retry reset it, and load-more increments it.
     */
    private int page = 0;

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void loadData() {
        initView();
    }


    private void initView() {
        fram_activity_loading.showLoading();
        // Retry and refresh both restart from row 0 and reset page, so the callback replaces
        // the list instead of appending.
        fram_activity_loading.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fram_activity_loading.showLoading();
                page = 0;
                initNetData(0, 10);
            }
        });
        fram_activity_loading.setOnRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fram_activity_loading.showLoading();
                page = 0;
                initNetData(0, 10);
            }
        });

        // Created before the first request because the response callback clears and fills this
        // list.
        mList = new ArrayList<>();

        initNetData(0, 10);

        // The adapter wraps mList itself, so later changes to mList show after
        // notifyDataSetChanged.
        mAdapter = new ActivityAdapter(getActivity(), mList);
        LinearLayoutManager maneger = new LinearLayoutManager(getActivity());
        fram_activity_rv.setLayoutManager(maneger);
        fram_activity_rv.setAdapter(mAdapter);


        fram_activity_spv.setHeader(new DefaultHeader(getActivity()));
        fram_activity_spv.setFooter(new DefaultFooter(getActivity()));

        fram_activity_spv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                initNetData(0, 10);
            }

            @Override
            public void onLoadmore() {
                // Load-more pages by cursor rather than offset: the last loaded item's getRowNum()
                // becomes last_row. For example, with 10 items whose last row number is 10, the
                // call is initNetData(10, 10). An empty list falls back to row 0.
                page++;
                if (mList.size() > 0) {
                    initNetData(mList.get(mList.size() - 1).getRowNum(), 10);
                } else {
                    initNetData(0, 10);
                }
            }
        });

        mAdapter.setRecyclerItemClick(new RecyclerItemClick() {
            @Override
            public void onItemClick(View view, int position) {

                // Tags the clicked view with tracking parameters before leaving the page.
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, "157", "02", "", true);
                // Opens the web view route with the item's href. The position indexes mList, the
                // same list the adapter shows.
                ARouter.getInstance().build("/teachersclass/webview")
                        .withString("url", mList.get(position).getHref()).withBoolean("isShowRight", true)
                        .navigation();
            }
        });

    }

    /**
     * Asks the server for take_cnt items after last_row, then merges them into mList according to
     * page. Every caller passes 10.
     */
    private void initNetData(int last_row, int take_cnt) {
        RxFactory.compose2(ApiServiceImpl
                .getApiService(URLs.HTTP_URL)
                .getMessageActivity(last_row, take_cnt))
                .subscribe(new SimpleSubscriber<List<ActivityBean>>() {
                    @Override
                    public void call(List<ActivityBean> activityBeen) {
                        // Stops the refresh header or load-more footer animation first, whatever
                        // the response holds.
                        fram_activity_spv.onFinishFreshAndLoad();

                        // On a first page the old rows are dropped, so a refresh never duplicates
                        // items.
                        if (page == 0) {
                            mList.clear();
                        }
                        if (activityBeen.size() != 0) {
                            mList.addAll(activityBeen);
                            mAdapter.notifyDataSetChanged();
                            fram_activity_loading.showContent();
                        } else {
                            // An empty first page shows the empty-state image. An empty later page
                            // only shows a toast and leaves the current rows in place.
                            if (page == 0) {
                                mAdapter.notifyDataSetChanged();
                                fram_activity_loading.showEmpty();
                                fram_activity_loading.setEmptyImg(R.mipmap.image_no_activity);
                            } else {
                                ToastUtil.showToast(getResources().getString(R.string.noNore));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //网络错误等
                        fram_activity_spv.onFinishFreshAndLoad();
                        // Shows the error overlay, whose retry listener reloads from row 0.
                        fram_activity_loading.showError();
                    }
                });
    }


}
