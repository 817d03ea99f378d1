/*
 * Shows paged search results for a keyword, either courses (PAGE_TYPE 3) or teachers (PAGE_TYPE
 * 4), with pull-to-refresh, load-more, an empty state that links to browse pages, and follow or
 * unfollow on teacher rows. onCreateView binds the views and reads the arguments into type,
 * searchType and keyWord, then runs init, which requests page 1 and builds the adapter. loadData
 * dispatches on type to one of two subscribers, which merge each page into lessonList or
 * teacherList and hand the whole list to the adapter. The two follow methods share productId,
 * operateType and status fields and send them through followOperation. Clicks are tagged for
 * tracking on page 107.
 */
package com.drariza.teachersclass.modular.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.dao.HomeHelper;
import com.drariza.teachersclass.modular.home.entity.BaseSearchResultEntity;
import com.drariza.teachersclass.modular.home.entity.ColumnsTeacherEntity;
import com.drariza.teachersclass.modular.home.entity.SearchLessonDataEntity;
import com.drariza.teachersclass.modular.home.entity.SearchLessonEntity;
import com.drariza.teachersclass.modular.home.entity.SearchTeacherDataEntity;
import com.drariza.teachersclass.modular.home.fragment.CategoryFragment;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.modular.search.adapter.SearchResultAdapter;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.LoadingDialog;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.drariza.teachersclass.modular.home.util.HomeConstants;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 搜索结果Fragment基类
 */

public class SearchResultFragment extends CategoryFragment implements HomeItemClickListener, HomeItemChildClickListener {
    @InjectView(R.id.rcv_home_search)
    RecyclerView rcvHomeSearch;
    @InjectView(R.id.springView)
    SpringView springView;
    @InjectView(R.id.loadingLayout)
    LoadingLayout loadingView;

    private Context context;
    /**
     * 3 means courses and 4 teachers. It picks the request, the empty-state text and link, and is
     * passed to the adapter.
     */
    protected int type = 0;
    /**
     * Stays null when type is neither 3 nor 4.
     */
    protected String searchType = null;
    protected String keyWord;
    protected SearchResultAdapter resultAdapter;
    /**
     * One-based. getFirstPage resets it to 1, and loadMore increments it before each request.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;
    protected int parentId = -1;
    /**
     * operateType and status are overwritten by the follow methods just before followOperation is
     * called with them.
     */
    protected String operateType = null;
    protected String status = null;
    protected String productType = "Teacher";
    protected int productId = -1;

    /**
     * Notified once per list type when the first non-empty page arrives, and again each time page
     * 1 comes back empty.
     */
    private OnDateStateListener mOnDateStateListener;
    private View rootView;
    /**
     * These two flags limit the true report to once for courses and once for teachers.
     */
    private boolean mFlagClass = false;
    private boolean mFlagTeacher = false;

    /**
     * Both lists hold every page loaded so far. Page 1 clears them.
     */
    protected List<SearchLessonEntity> lessonList = new ArrayList<>();
    protected List<ColumnsTeacherEntity> teacherList = new ArrayList<>();

    /**
     * chosenType goes into PAGE_TYPE and keyWord into SEARCH_STRING, the two keys getIntentData
     * reads back.
     */
    public static SearchResultFragment newInstance(int chosenType, String keyWord) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_TYPE", chosenType);
        bundle.putString("SEARCH_STRING", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attaching context for the adapter, the SpringView header and footer, and
        // JumpToUtil.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        // Views must be injected before init, which uses loadingView, springView and
        // rcvHomeSearch.
        ButterKnife.inject(this, rootView);
        getIntentData();
        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, loadingView is null, which the subscribers check in order to drop late
        // responses.
        ButterKnife.reset(this);
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        // With no arguments, type stays 0. loadData then sends no request, and init falls back to
        // the teacher empty-state text and link.
        if (bundle != null) {
            type = bundle.getInt("PAGE_TYPE");
            switch (type) {
                case 3://课程
                    searchType = "Course";
                    break;
                case 4://讲师
                    searchType = "Teacher";
                    break;
            }
            keyWord = bundle.getString("SEARCH_STRING");
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void onFragmentFirstVisible() {
    }


    //初始化控件
    private void init() {
        // Loading stays visible until a response switches to content or empty.
        loadingView.showLoading();
        loadingView.setEmptyImg(R.mipmap.image_search);//设置空布局的图片
        String emptyText;
        if (type == 3) {
            emptyText = "去发现感兴趣的课程";
        } else {
            emptyText = "去发现感兴趣的讲师";
        }
        loadingView.setEmptyText(emptyText);
        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Courses open /home/categories with TYPE_ALL and tag view 06. Any other type
                // opens /home/columns and tags view 07.
                if (type == 3) {
                    ARouter.getInstance().build("/home/categories").withInt("PAGE_TYPE", HomeConstants.TYPE_ALL).navigation();
                    setBehavior(v, "", "06");
                } else {
                    ARouter.getInstance().build("/home/columns").navigation();
                    setBehavior(v, "", "07");
                }
            }
        });

        getFirstPage();
        setAdapter();
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
        // onFinishFreshAndLoad runs right after the request starts, so the header or footer closes
        // without waiting for the response.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getFirstPage();
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                loadMore();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    private void setAdapter() {
        resultAdapter = new SearchResultAdapter<>(context, type);
        rcvHomeSearch.setLayoutManager(new LinearLayoutManager(context));
        rcvHomeSearch.setAdapter(resultAdapter);
        resultAdapter.setItemClickListener(this);
        resultAdapter.setItemChildClickListener(this);
    }

    //数据重置从第一页加载
    private void getFirstPage() {
        pageIndex = 1;
        loadData();
    }

    //——底部加载更多
    private void loadMore() {
        // Increased even when the previous page was empty or failed. For example, after an empty
        // page 3, the next load-more asks for page 4.
        pageIndex++;
        loadData();
    }

    public void loadData() {
        switch (type) {
            case 3://课程
                loadLessonData();
                break;
            case 4://讲师
                loadTeacherData();
                break;
        }
    }

    //加载课程数据
    private void loadLessonData() {
        // Captures the page this request is for, so the callback tests the requested page even if
        // pageIndex moves on before the response.
        final int page = pageIndex;
        SimpleSubscriber<BaseSearchResultEntity> lessonSubscriber = new SimpleSubscriber<BaseSearchResultEntity>() {
            @Override
            public void call(BaseSearchResultEntity baseSearchResultEntity) {
                // Null means the view was reset in onDestroyView, so a late response is dropped.
                if (loadingView == null) {
                    return;
                }
                loadingView.showContent();
                // Each wrapper is unwrapped through getData into the SearchLessonEntity the
                // adapter shows.
                List<SearchLessonDataEntity> dataList = baseSearchResultEntity.getCourseList();
                if (dataList != null && dataList.size() > 0) {
                    List<SearchLessonEntity> resultList = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        resultList.add(dataList.get(i).getData());
                    }
                    // Page 1 replaces the list and later pages append. For example, 10 results on
                    // page 1 and 4 on page 2 leave 14 items.
                    if (page == 1) {
                        lessonList.clear();
                    }
                    lessonList.addAll(resultList);
                    // The flag is only set while a listener is present. A listener added later
                    // still gets true on the next non-empty page.
                    if (!mFlagClass && mOnDateStateListener != null) {
                        //首次获取数据
                        mOnDateStateListener.onDateState(type, true);
                        mFlagClass = true;
                    }
                } else {
                    // An empty page 1 reports no data and shows the empty view. An empty later
                    // page only shows a toast, leaving the list already shown.
                    if (page == 1) {
                        if (mOnDateStateListener != null) {
                            mOnDateStateListener.onDateState(type, false);
                        }
                        loadingView.showEmpty();//无数据则显示此页面
                    } else {
                        ToastUtil.showToast("暂无更多");
                    }
                }
                // The adapter gets the whole list each time, not just the new page, even when
                // nothing was added.
                resultAdapter.setData(lessonList);
            }

            @Override
            public void onError(Throwable e) {
                // Only a failed first page switches to the empty view. A failed later page leaves
                // the current list.
                if (loadingView != null && page == 1) {
                    loadingView.showEmpty();
                }
            }
        };
        // Sends searchType, keyWord, pageIndex and pageSize (10 by default) to the search request.
        HomeHelper.getHelper().getSearchResult(lessonSubscriber, searchType, keyWord, pageIndex, pageSize, false);
    }

    //加载讲师数据
    private void loadTeacherData() {
        // Same steps as loadLessonData, applied to teacherList and mFlagTeacher. Unlike the course
        // path, onError also calls the superclass handler after updating the view.
        final int page = pageIndex;
        SimpleSubscriber<BaseSearchResultEntity> teacherSubscriber = new SimpleSubscriber<BaseSearchResultEntity>() {
            @Override
            public void call(BaseSearchResultEntity baseSearchResultEntity) {
                if (loadingView == null) {
                    return;
                }
                loadingView.showContent();
                List<SearchTeacherDataEntity> dataList = baseSearchResultEntity.getTeacherList();
                if (dataList != null && dataList.size() > 0) {
                    List<ColumnsTeacherEntity> resultList = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        resultList.add(dataList.get(i).getData());
                    }
                    if (page == 1) {
                        teacherList.clear();
                    }
                    teacherList.addAll(resultList);
                    if (!mFlagTeacher && mOnDateStateListener != null) {
                        //首次获取数据
                        mOnDateStateListener.onDateState(type, true);
                        mFlagTeacher = true;
                    }

                } else {
                    if (page == 1) {
                        if (mOnDateStateListener != null) {
                            mOnDateStateListener.onDateState(type, false);
                        }
                        loadingView.showEmpty();//无数据则显示此页面
                    } else {
                        ToastUtil.showToast("暂无更多");
                    }
                }
                // Passing teacherList here is what lets onItemChildClick index the same list by
                // adapter position.
                resultAdapter.setData(teacherList);
            }

            @Override
            public void onError(Throwable e) {
                if (loadingView != null && page == 1) {
                    loadingView.showEmpty();
                }
                super.onError(e);
            }
        };
        HomeHelper.getHelper().getSearchResult(teacherSubscriber, searchType, keyWord, pageIndex, pageSize, false);

    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // Course rows open through JumpToUtil with the row object. Teacher rows open
        // /home/lecturer with their teacher id. Null and other types are ignored.
        if (o != null) {
            if (o instanceof SearchLessonEntity) {
                new JumpToUtil<>(context, o).jumToPage();
                setBehavior(view, "", "03");
            } else if (o instanceof ColumnsTeacherEntity) {
                ColumnsTeacherEntity teacherEntity = (ColumnsTeacherEntity) o;
                ARouter.getInstance().build("/home/lecturer").withInt("teacher_id", teacherEntity.getTeacherId()).navigation();
                setBehavior(view, "", "04");
            }
        }
    }

    @Override
    public void onItemLongClick(View view, Object o, int position) {

    }

    @Override
    public void onItemChildClick(View view, int position, Object object) {
        // The position indexes teacherList directly, so this relies on the adapter showing that
        // list. The current follow state decides between cancelling and following.
        ColumnsTeacherEntity entity = teacherList.get(position);
        if (entity != null) {
            boolean isFollowed = entity.isUserFollow();
            if (isFollowed) {
                setCancelFollowViews(view, position);
            } else {
                setFollowViews(view, position);
            }
            setBehavior(view, "", "05");
        }
    }

    @Override
    public void onItemChildLongClick(View view, int position, Object object) {
    }


    //关注事件
    private void setFollowViews(final View view, final int position) {
        // Stores the request values in the shared fields, then shows a loading dialog that each
        // callback hides.
        final ColumnsTeacherEntity teacherEntity = teacherList.get(position);

        productId = teacherEntity.getTeacherId();
        operateType = "Follow";
        status = "Normal";
        LoadingDialog.showLoading(getChildFragmentManager(), "OPERATION_DIALOG");
        SimpleSubscriber<BaseModel> subscriber = new SimpleSubscriber<BaseModel>() {
            @Override
            public void call(BaseModel baseModel) {
                LoadingDialog.hideLoading();
                if (baseModel != null) {
                    String result = baseModel.getResult();
                    // Only the exact result Success counts. Any other result, or a null model,
                    // shows a failure toast and leaves the row unchanged.
                    if (!TextUtils.isEmpty(result) && "Success".equals(result)) {
                        int followCount = teacherEntity.getFollowCnt();
                        teacherEntity.setUserFollow(true);
                        // Adds one, but any result that is not positive becomes 1. For example, 0
                        // becomes 1, and -3 becomes 1 rather than -2.
                        teacherEntity.setFollowCnt(followCount + 1 > 0 ? followCount + 1 : 1);
                        // The payload 1 asks the adapter to rebind just that row.
                        resultAdapter.notifyItemChanged(position, 1);
                    } else {
                        ToastUtil.showToast("操作失败");
                    }
                } else {
                    ToastUtil.showToast("操作失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.hideLoading();
                // The failure toast here includes the exception text.
                ToastUtil.showToast("操作失败：" + e.toString());
            }
        };
        followOperation(subscriber, productId, operateType, status);
    }

    private void setCancelFollowViews(final View view, final int position) {
        final ColumnsTeacherEntity teacherEntity = teacherList.get(position);

        productId = teacherEntity.getTeacherId();
        operateType = "Follow";
        status = "Cancelled";
        LoadingDialog.showLoading(getChildFragmentManager(), "OPERATION_DIALOG");
        SimpleSubscriber<BaseModel> subscriber = new SimpleSubscriber<BaseModel>() {
            @Override
            public void call(BaseModel baseModel) {
                LoadingDialog.hideLoading();
                if (baseModel != null) {
                    String result = baseModel.getResult();
                    if (!TextUtils.isEmpty(result) && "Success".equals(result)) {
                        int followCount = teacherEntity.getFollowCnt();
                        teacherEntity.setUserFollow(false);
                        // Subtracts one but not below 0. For example, 0 stays 0 instead of
                        // becoming -1.
                        teacherEntity.setFollowCnt(followCount - 1 >= 0 ? followCount - 1 : 0);
                        resultAdapter.notifyItemChanged(position, 1);
                    } else {
                        ToastUtil.showToast("操作失败");
                    }
                } else {
                    ToastUtil.showToast("操作失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.hideLoading();
                // Unlike the follow path, this toast leaves out the exception text.
                ToastUtil.showToast("操作失败");
            }
        };
        followOperation(subscriber, productId, operateType, status);
    }

    //请求数据方法
    private void followOperation(SimpleSubscriber<BaseModel> subscriber, int teacherId, String operateType, String status) {
        Map<String, Object> params = new HashMap<>();
        // parentId is sent as the literal -1, not from the field. productType comes from the
        // field, which defaults to Teacher.
        params.put("parentId", -1);
        params.put("operateType", operateType);//操作类型
        params.put("status", status);//操作状态
        params.put("productType", productType);//目标类型
        params.put("productId", teacherId);
        // The subscriber passed in receives the response and updates the row in place.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params)).subscribe(subscriber);
    }


    /**
     * 接口回调注册
     */
    public interface OnDateStateListener {
        /**
         * dateState is true once per type for the first non-empty page, and false whenever page 1
         * comes back empty.
         */
        public void onDateState(int type, boolean dateState);
    }

    public void setOnDateStateListener(OnDateStateListener onDateStateListener) {
        this.mOnDateStateListener = onDateStateListener;
    }


    /**
     * Tags the view for tracking on page 107 with the given view id and tab id. Every caller here
     * passes an empty tab id.
     */
    private void setBehavior(View v, String tabId, String viewId) {
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v, "107", viewId, tabId, true);
    }
}
