/*
 * Lists lessons of one recommend type, passed through newInstance as the "PAGE_TYPE" argument,
 * fetched with getLessonByType and shown in a RecyclerView through CategoryCommonAdapter. Each
 * request carries the row number of the last item already shown, 0 for a first page, plus
 * pageSize, while pageIndex only tells whether a response is the first page. Loading starts when
 * the fragment first becomes visible rather than at view creation, and the single subscription
 * field is cancelled before a refresh and when the view is destroyed. Taps open the item through
 * JumpToUtil and report a buried point under page id "132".
 */
package com.drariza.teachersclass.modular.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.home.adapter.CategoryCommonAdapter;
import com.drariza.teachersclass.modular.home.entity.CategoryBaseEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class CategoryAllFragment extends CategoryFragment implements HomeItemClickListener {

    protected View rootView;
    protected LoadingLayout loadingLayout;
    protected SpringView springView;
    protected RecyclerView recyclerView;
    protected CategoryCommonAdapter<CategoryBaseEntity> adapter;
    protected Context context;
    protected List<CategoryBaseEntity> data = new ArrayList<>();
    /**
     * Holds only the most recent request; getMore replaces it without cancelling the one before.
     */
    protected Subscription subscription;
    protected String recommendType;

    protected int pageSize = 10;
    /**
     * pageIndex 0 marks the next response as a first page; lastRow is the row number sent as the
     * paging position.
     */
    protected int pageIndex = 0;
    protected int lastRow = 0;

    /**
     * The recommend type travels as the "PAGE_TYPE" argument and is read back by getInitData.
     */
    public static CategoryAllFragment newInstance(String recommendType) {

        CategoryAllFragment allFragment = new CategoryAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PAGE_TYPE", recommendType);
        allFragment.setArguments(bundle);

        return allFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_all, container, false);
        findViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Loading waits for the first visibility instead of starting in onCreateView.
        init();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    public void findViews() {

        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_view);
        springView = (SpringView) rootView.findViewById(R.id.springView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // The loading state stays until a response or an error replaces it.
        loadingLayout.showLoading();
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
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

    public void init() {

        // getInitData comes first because loadData sends recommendType, and setAdapter precedes
        // getFirstPage because a response calls adapter.setData.
        getInitData();
        setAdapter();
        getFirstPage();
    }

    private void getInitData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            recommendType = bundle.getString("PAGE_TYPE");
        }
    }

    private void setAdapter() {
        adapter = new CategoryCommonAdapter<>(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void getFirstPage() {
        // Cancelling an unfinished request keeps a late, older response from clearing or extending
        // the list after the reset.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        pageIndex = 0;
        lastRow = 0;
        loadData(lastRow);
    }

    private void getMore() {
        // 列表为空时从头加载
        lastRow = data.isEmpty() ? 0 : data.get(data.size() - 1).getRowNum();
        loadData(lastRow);
    }

    void loadData(int lastRow) {
        subscription = RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL)
                .getLessonByType(recommendType, lastRow, pageSize))
                .subscribe(new SimpleSubscriber<List<CategoryBaseEntity>>() {
                    @Override
                    public void call(List<CategoryBaseEntity> lessons) {
                        loadingLayout.showContent();

                        List<CategoryBaseEntity> resultList = new ArrayList<>();
                        resultList.addAll(lessons);
                        if (resultList.size() > 0) {
                            //刷新刷新
                            if (pageIndex == 0) {
                                data.clear();
                            }
                        } else {
                            // An empty first page clears the list and shows the empty image; an
                            // empty later page only toasts and keeps the list.
                            if (pageIndex == 0) {
                                data.clear();
                                loadingLayout.setEmptyImg(R.mipmap.image_no_wuneirong);
                                loadingLayout.showEmpty();
                            } else {
                                ToastUtil.showToast("暂无更多");
                            }
                        }
                        // Incremented for empty responses too, so any later empty load-more only
                        // toasts.
                        pageIndex++;
                        data.addAll(resultList);
                        adapter.setData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also close the pull indicator and show the error layout; the list
                        // is left as it was.
                        springView.onFinishFreshAndLoad();
                        loadingLayout.showError();
                    }
                });
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // The item is cast to CategoryBaseEntity and JumpToUtil picks the page to open; the tap
        // reports view id "03".
        new JumpToUtil<>(context, (CategoryBaseEntity) o).jumToPage();
        setBehavior(view, "", "03");
    }

    @Override
    public void onItemLongClick(View view, Object o, int position) {

    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps a pending response from touching views after they are gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void setBehavior(View v, String tabId, String viewId) {

        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v, "132", viewId, tabId, true);

    }

}
