/*
 * Shows a paged list of daily case entries with pull-to-refresh and load-more, and can swap the
 * normal title bar for a search fragment. onCreate injects the views, findViews sets up the title
 * bar and the SpringView listeners, and init attaches the adapter and asks for the first page.
 * getFirstPage and getMore choose a starting row and call getData. getData's subscriber fills
 * caseEntities, advances pageIndex and clears the loading flag, which blocks overlapping requests.
 * The right title button opens CaseSearchFragment; its back callback or the back key restores the
 * normal bar. Clicks are recorded through setBehavior.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.home.adapter.HomeCaseAdapter;
import com.drariza.teachersclass.modular.home.dao.HomeHelper;
import com.drariza.teachersclass.modular.home.entity.DailyCaseEntity;
import com.drariza.teachersclass.modular.home.fragment.CaseSearchFragment;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.IMEUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说案界面
 */
@Route(path = "/home/dailyCase")
public class DailyCaseActivity extends BaseActivity {
    @InjectView(R.id.itemSearchLay)
    RelativeLayout itemSearchLay;
    @InjectView(R.id.left_iv)
    ImageView leftIv;
    @InjectView(R.id.left_tv)
    TextView leftTv;
    @InjectView(R.id.left_ll)
    LinearLayout leftLl;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.right_tv)
    TextView rightTv;
    @InjectView(R.id.right_iv)
    ImageView rightIv;
    @InjectView(R.id.right_ll)
    LinearLayout rightLl;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.springView)
    SpringView springView;
    @InjectView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @InjectView(R.id.itemNormalLay)
    LinearLayout itemNormalLay;
    DefaultHeader defaultHeader;
    /**
     * Row cursor passed to getDailyCase. It is 0 for the first page and afterwards the row number
     * of the last loaded entity.
     */
    protected int lastRow = 0;
    protected int pageSize = 10;
    /**
     * Counts the responses received since the last first-page request. While it is 0, the next
     * response replaces the list instead of extending it.
     */
    protected int pageIndex = 0;
    /**
     * Set just before each request and cleared in both subscriber callbacks; while it is true,
     * refresh and load-more calls return without requesting.
     */
    private boolean loading = false;//请求进行中
    protected HomeCaseAdapter caseAdapter;
    /**
     * The one list instance handed to the adapter on every response.
     */
    protected List<DailyCaseEntity> caseEntities = new ArrayList<>();
    protected CaseSearchFragment fragment;
    /**
     * True while the search layout is showing; onKeyDown reads it to decide whether back closes
     * search.
     */
    private boolean isShow = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_daily_case;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageId and isCollect are set before any click can happen, because setBehavior passes
        // both with every recorded click.
        pageId = "137";
        isCollect = true;
        ARouter.getInstance().inject(this);
        // Views must be injected before findViews and init, which use the injected fields
        // directly.
        ButterKnife.inject(this);
        findViews();
        init();
    }

    @Override
    public void findViews() {
        // The loading state stays until the first response switches to content, empty or error.
        loadingLayout.showLoading();
        tvTitle.setText("每日说案");
        rightTv.setVisibility(View.GONE);
        rightLl.setVisibility(View.VISIBLE);
        rightIv.setBackgroundResource(R.mipmap.home_icon_per_day);
        defaultHeader = new DefaultHeader(this);
        springView.setHeader(defaultHeader);
        springView.setFooter(new DefaultFooter(this));
        // Both callbacks end the spring animation right after issuing the request, not when its
        // response arrives.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getFirstPage();
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                getMore();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void init() {
        HomeItemClickListener itemClickListener = new HomeItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int currentPosition) {
                // The adapter's data is cast to DailyCaseEntity. Its app path is sent to the
                // detail route under PARAMS_INT, and the click is recorded with view id "03".
                DailyCaseEntity entity = (DailyCaseEntity) data;
                String appPath = entity.getAppPath();
                ARouter.getInstance().build("/home/dailyCase/detail").withString("PARAMS_INT", appPath).navigation();// 每日说案详情
                setBehavior(view, "", "03");
            }

            @Override
            public void onItemLongClick(View view, Object data, int currentPosition) {

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        caseAdapter = new HomeCaseAdapter(this, false);
        caseAdapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(caseAdapter);
        getFirstPage();
    }

    /**
     * Returns early while a request is running, so a pull-to-refresh during a load-more is
     * dropped, not queued. Otherwise it resets the cursor and page count.
     */
    private void getFirstPage() {
        if (loading) {
            return;
        }
        lastRow = 0;
        pageIndex = 0;
        getData(lastRow);
    }

    /**
     * Uses the row number of the last loaded entity as the cursor. For example, if that entity's
     * getRowNum is 10, the request starts from 10. With an empty list, lastRow keeps its current
     * value.
     */
    private void getMore() {
        if (loading) {
            return;
        }
        if (caseEntities != null && caseEntities.size() > 0) {
            lastRow = caseEntities.get(caseEntities.size() - 1).getRowNum();
        }
        getData(lastRow);

    }

    /**
     * The parameter shadows the field; the request also sends pageSize (10) and false.
     */
    private void getData(int lastRow) {
        loading = true;
        SimpleSubscriber<List<DailyCaseEntity>> subscriber = new SimpleSubscriber<List<DailyCaseEntity>>() {
            @Override
            public void call(List<DailyCaseEntity> dailyCaseEntities) {
                loading = false;
                loadingLayout.showContent();
                // On the first page, the list is cleared before the new entries are added, so a
                // refresh replaces the data. An empty first page shows the empty view, and an
                // empty later page shows a "no more" toast. pageIndex increases even after an
                // empty response. Example: a refresh returns 10 entries, so the list is cleared,
                // filled to 10 and pageIndex becomes 1. A load-more that returns 0 shows the
                // toast, and pageIndex becomes 2.
                if (dailyCaseEntities.size() > 0) {
                    loadingLayout.showContent();
                    if (pageIndex == 0) {
                        caseEntities.clear();
                    }
                } else {
                    if (pageIndex == 0) {
                        caseEntities.clear();
                        loadingLayout.showEmpty();
                    } else {
                        ToastUtil.showToast("没有更多");
                    }
                }
                pageIndex++;
                caseEntities.addAll(dailyCaseEntities);
                caseAdapter.setData(caseEntities);
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
                springView.onFinishFreshAndLoad();
                loadingLayout.showContent();
                loadingLayout.showError();
            }
        };
        HomeHelper.getHelper().getDailyCase(subscriber, lastRow, pageSize, false);
    }

    @OnClick({R.id.left_ll, R.id.right_ll})
    public void onViewsClicked(View view) {
        // left_ll closes the screen and records "01"; right_ll opens search and records "02".
        switch (view.getId()) {
            case R.id.left_ll:
                finish();
                setBehavior(view, "", "01");
                break;
            case R.id.right_ll:
                showSearchLay();
                setBehavior(view, "", "02");
                break;
        }
    }

    /**
     * Creates a new CaseSearchFragment each time and replaces whatever occupies itemSearchLay. The
     * callback is set before the commit so the fragment's back action can restore the normal bar.
     */
    private void showSearchLay() {
        isShow = true;
        itemSearchLay.setVisibility(View.VISIBLE);
        itemNormalLay.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragment = new CaseSearchFragment();
        fragment.setCallBack(new ItemClickCallBack() {
            @Override
            public void onBack(View view) {
                showNormalLay();
            }
        });
        transaction.replace(R.id.itemSearchLay, fragment, "SEARCH_FRAGMENT");
        transaction.commit();
        IMEUtil.toggleSoftKeyboardState(DailyCaseActivity.this);
    }

    /**
     * Removes the fragment last stored by showSearchLay, so it only applies after search has been
     * opened.
     */
    private void showNormalLay() {
        isShow = false;
        IMEUtil.closeSoftKeyboard(DailyCaseActivity.this);
        itemNormalLay.setVisibility(View.VISIBLE);
        itemSearchLay.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment).commit();
    }

    // 搜索界面显示时，返回键关闭搜索界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while search is showing. Otherwise it falls through to the
        // default handling, which can close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && isShow) {
            showNormalLay();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void Enter() {

    }

    /**
     * 搜索界面返回回调
     */
    public interface ItemClickCallBack {
        /**
         * Implemented in showSearchLay, where it calls showNormalLay to hide the search layout.
         */
        void onBack(View view);

    }

    //************************统计代码*****************************

    /**
     * @param v      要监听的控件
     * @param tabId  tab项点击,需要监听子项，此参数为传子项Id值，非tab项此参数为""
     * @param viewId 控件id
     */
    private void setBehavior(View v, String tabId, String viewId) {
        // Forwards the view, this page's pageId, the given ids and isCollect to the buried-point
        // parameters.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v, pageId, viewId, tabId, isCollect);
    }
}
