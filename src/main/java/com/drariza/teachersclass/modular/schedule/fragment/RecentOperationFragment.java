/*
 * Drives a schedule list that shows either the latest sign-ups or the recently watched items,
 * depending on the "menu_type" argument. loadData wires the adapter, the pull-to-refresh and
 * load-more listeners, the retry handlers and item clicks, then requests the first 10 rows. Every
 * request goes through initNetData, whose main-thread callback either replaces or appends to the
 * single shared mList depending on page. Paging is cursor based: load-more sends the rowNum of the
 * last item held rather than a page index.
 */
package com.drariza.teachersclass.modular.schedule.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.message.fragment.LazyLoadFragment;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.schedule.adapter.RecentBuyAdapter;
import com.drariza.teachersclass.modular.schedule.entity.RecentOperation;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表：最新报名（menu_type=LatestJoin）/ 最近观看（menu_type=RecentlyWatched）
 */
public class RecentOperationFragment extends LazyLoadFragment {

    @InjectView(R.id.recent_loading)
    LoadingLayout recent_loading;

    @InjectView(R.id.recent_spv)
    SpringView recent_spv;

    @InjectView(R.id.recent_rv)
    RecyclerView recent_rv;

    private String menuType;
    private List<RecentOperation> mList;
    private RecentBuyAdapter mAdapter;
    /**
     * 0 为刷新（替换列表），大于 0 为加载更多（追加）
     */
    private int page = 0;

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_recent_operation;
    }

    /**
     * Must run after view injection, because it dereferences recent_rv, recent_spv and
     * recent_loading straight away; it also requires a "menu_type" argument bundle.
     */
    @Override
    protected void loadData() {
        menuType = getArguments().getString("menu_type");

        // The adapter keeps this same list instance, so later code mutates mList in place and
        // never reassigns it.
        mList = new ArrayList<>();
        mAdapter = new RecentBuyAdapter(getActivity(), mList);
        recent_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        recent_rv.setAdapter(mAdapter);

        recent_spv.setHeader(new DefaultHeader(getActivity()));
        recent_spv.setFooter(new DefaultFooter(getActivity()));
        recent_spv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 0 before the request makes the callback clear the list instead
                // of appending to it.
                page = 0;
                initNetData(0, 10);
            }

            @Override
            public void onLoadmore() {
                // Any value above 0 makes the result append; the counter itself is never sent to
                // the server.
                page++;
                if (mList.size() > 0) {
                    // The last row's rowNum is the cursor: with 10 items whose last rowNum is 10,
                    // this requests (10, 10) for the next ten.
                    initNetData(mList.get(mList.size() - 1).getRowNum(), 10);
                } else {
                    initNetData(0, 10);
                }
            }
        });

        recent_loading.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recent_loading.showLoading();
                // Retry starts over from the first 10 rows so that a stale partial list is not
                // kept.
                page = 0;
                initNetData(0, 10);
            }
        });
        recent_loading.setOnRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recent_loading.showLoading();
                page = 0;
                initNetData(0, 10);
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                RecentOperation item = mList.get(position);
                // 标记已读，去掉“更新”提示
                LikedDaoHelper.getInstance().updateRead(SharedPreferenceUtils.getInstance().getUserId(), item.getProductId(), true);
                mAdapter.notifyItemChanged(position);
                new JumpToUtil<>(getActivity(), item).jumToPage();
            }
        });

        recent_loading.showLoading();
        initNetData(0, 10);
    }

    /**
     * last_row is the row cursor (0 for the first page) and take_cnt is the page size.
     * RxFactory.compose2 delivers the result on the main thread, so the callback can touch views
     * directly.
     */
    private void initNetData(int last_row, int take_cnt) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL)
                .getLatelySeeBuyList(menuType, last_row, take_cnt))
                .subscribe(new SimpleSubscriber<List<RecentOperation>>() {
                    @Override
                    public void call(List<RecentOperation> recentOperations) {
                        // Stops the header and footer spinners for both refresh and load-more
                        // before the list is changed.
                        recent_spv.onFinishFreshAndLoad();
                        if (page == 0) {
                            mList.clear();
                        }
                        if (recentOperations.size() != 0) {
                            mList.addAll(recentOperations);
                            mAdapter.notifyDataSetChanged();
                            recent_loading.showContent();
                        } else if (page == 0) {
                            mAdapter.notifyDataSetChanged();
                            recent_loading.showEmpty();
                            recent_loading.setEmptyImg(R.mipmap.image_no_course);
                        } else {
                            // An empty load-more keeps the list as it is and only shows a toast.
                            ToastUtil.showToast(getResources().getString(R.string.noNore));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        recent_spv.onFinishFreshAndLoad();
                        // Any failure swaps the whole layout to the error view, even when earlier
                        // pages are already on screen.
                        recent_loading.showError();
                    }
                });
    }
}
