/*
 * Runs a keyword search over daily cases: the user submits the search box text with the keyboard
 * Enter key or the search text, and the fragment asks HomeHelper for results of type
 * "EverydaySaidCase", unwraps each into a DailyCaseEntity and shows them through HomeCaseAdapter.
 * pageIndex and dailyCaseList are shared by all loads: getFirstPage sets pageIndex to 1, each
 * response with a list increments it, a non-empty first page replaces the list and later pages
 * append. Pull-to-refresh and load-more reuse the keyword stored by the last doSearch. Item taps
 * open the case detail route, and clicks report buried points.
 */
package com.drariza.teachersclass.modular.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.activity.DailyCaseActivity;
import com.drariza.teachersclass.modular.home.adapter.HomeCaseAdapter;
import com.drariza.teachersclass.modular.home.dao.HomeHelper;
import com.drariza.teachersclass.modular.home.entity.BaseSearchResultEntity;
import com.drariza.teachersclass.modular.home.entity.DailyCaseEntity;
import com.drariza.teachersclass.modular.home.entity.SearchDailyCaseDataEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.modular.search.widget.ClearEditText;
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
 * 案例全局搜索
 */
public class CaseSearchFragment extends CategoryFragment implements HomeItemClickListener {

    @InjectView(R.id.itemSearchBackLay)
    RelativeLayout itemSearchBackLay;
    @InjectView(R.id.itemSearchBack)
    ImageView itemSearchBack;
    @InjectView(R.id.et_search)
    ClearEditText etSearch;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.itemSearchText)
    TextView itemSearchText;
    @InjectView(R.id.itemSearchDivide)
    View itemSearchDivide;
    @InjectView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    @InjectView(R.id.searchSpringView)
    SpringView searchSpringView;
    @InjectView(R.id.searchLoadingLayout)
    LoadingLayout searchLoadingLayout;

    /**
     * Set from outside through setCallBack; only the back click uses it, and it may remain null.
     */
    private DailyCaseActivity.ItemClickCallBack callBack;

    private HomeCaseAdapter caseAdapter;
    /**
     * pageIndex is the page sent with the next request, starting at 1; it advances after every
     * response with a non-null list, empty ones included.
     */
    private int pageIndex = 1, pageSize = 10;
    /**
     * Trimmed text from the last doSearch; refresh and load-more send it again without rereading
     * the box, and it stays null until a search runs.
     */
    private String keyWord;
    private final String searchType = "EverydaySaidCase";

    private View rootView;
    private List<DailyCaseEntity> dailyCaseList = new ArrayList<>();
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_case_search_lay, container, false);
        // Injection has to come before initViews, which reads the injected fields.
        ButterKnife.inject(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    private void initViews() {
        etSearch.requestFocus();
        setAdapter();
        searchSpringView.setHeader(new DefaultHeader(context));
        searchSpringView.setFooter(new DefaultFooter(context));
        // onFinishFreshAndLoad is called right after the request is issued, not from the
        // subscriber, so the pull indicator closes without waiting for results.
        searchSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getFirstPage();
                searchSpringView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                getMore();
                searchSpringView.onFinishFreshAndLoad();
            }
        });
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter searches, so one key press does not search again
                // on its up event; returning false lets the event continue to other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    doSearch();
                }
                return false;
            }
        });
    }

    private void setAdapter() {
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        caseAdapter = new HomeCaseAdapter(context, false);
        caseAdapter.setItemClickListener(this);
        searchRecyclerView.setAdapter(caseAdapter);
    }

    public void setCallBack(DailyCaseActivity.ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    @OnClick({R.id.itemSearchBackLay, R.id.itemSearchText})
    public void onViewClicked(View view) {
        // Both cases report a buried point with an empty tabId; view id "01" marks the back area
        // and "02" the search text.
        switch (view.getId()) {

            case R.id.itemSearchBackLay:
                // The buried point below is still sent when no callback was set.
                if (callBack != null) {
                    callBack.onBack(view);
                }
                setBehavior(view, "", "01");
                break;
            case R.id.itemSearchText:
                doSearch();
                setBehavior(view, "", "02");
                break;
            default:
                break;
        }
    }

    private void doSearch() {
        // Trimming makes input of only spaces count as empty, which shows the toast instead of
        // searching.
        keyWord = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            etSearch.requestFocus();
            ToastUtil.showToast("你不说，我怎么知道你要搜什么呢？");
        } else {
            getFirstPage();
            // Moving focus to llSearch, made focusable first, takes it off the search box before
            // the soft keyboard is closed.
            etSearch.clearFocus();
            llSearch.setFocusableInTouchMode(true);
            llSearch.setFocusable(true);
            llSearch.requestFocus();
            IMEUtil.closeSoftKeyboard(getActivity());
        }
    }

    private void getFirstPage() {
        // Resetting to 1 marks the next response as a first page, so it replaces the list instead
        // of appending.
        pageIndex = 1;
        getSearchData();
    }

    private void getMore() {
        getSearchData();
    }

    private void getSearchData() {
        SimpleSubscriber<BaseSearchResultEntity> subscriber = new SimpleSubscriber<BaseSearchResultEntity>() {
            @Override
            public void call(BaseSearchResultEntity baseSearchResultEntity) {
                // After onDestroyView the injected views are null, so a response arriving then is
                // dropped.
                if (searchLoadingLayout == null) {
                    return;
                }
                searchLoadingLayout.showContent();
                // A null list only toasts and leaves pageIndex unchanged. Example: page 1 returns
                // 10 items, the list is cleared and refilled with them and pageIndex becomes 2; a
                // load-more that returns none toasts, appends nothing and moves pageIndex to 3.
                List<SearchDailyCaseDataEntity> dataList = baseSearchResultEntity.getEverydaySaidCaseList();
                if (dataList != null) {
                    List<DailyCaseEntity> resultList = new ArrayList<>();
                    if (dataList.size() > 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            resultList.add(dataList.get(i).getData());
                        }
                        //刷新
                        if (pageIndex == 1) {
                            dailyCaseList.clear();
                        }
                    } else {
                        // An empty first page shows the error layout with the search image;
                        // earlier results stay in the list because clearing happens only when
                        // items arrived.
                        if (pageIndex == 1) {
                            searchLoadingLayout.setErrorImg(R.mipmap.image_search);
                            searchLoadingLayout.showError();
                        } else {
                            ToastUtil.showToast("暂无更多");
                        }
                    }
                    pageIndex++;
                    dailyCaseList.addAll(resultList);
                    caseAdapter.setData(dailyCaseList);
                } else {
                    ToastUtil.showToast("加载错误");
                }

            }

            @Override
            public void onError(Throwable e) {
                if (searchLoadingLayout != null) {
                    searchLoadingLayout.showError();
                }
                super.onError(e);
            }
        };
        // pageIndex is read here, so load-more asks for whatever page the previous response left
        // it at.
        HomeHelper.getHelper().getSearchResult(
                subscriber, searchType, keyWord, pageIndex, pageSize, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(View view, Object object, int position) {

        DailyCaseEntity entity = (DailyCaseEntity) object;

        // The case's appPath goes to the detail route under the key PARAMS_INT, and the tap
        // reports view id "03".
        String appPath = entity.getAppPath();

        ARouter.getInstance().build("/home/dailyCase/detail").withString("PARAMS_INT", appPath).navigation();
        setBehavior(view, "", "03");

    }

    @Override
    public void onItemLongClick(View view, Object object, int position) {

    }

    private void setBehavior(View v, String tabId, String viewId){

        // Every buried point from this fragment carries page id "138", with the caller's view id
        // and tab id.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v, "138", viewId, tabId, true);
    }

}
