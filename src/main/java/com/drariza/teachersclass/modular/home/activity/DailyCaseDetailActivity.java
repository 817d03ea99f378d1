/*
 * Shows one daily case in a single RecyclerView: a detail row, a specialist-reply row and a paged
 * block of comments, with a bottom bar for the comment count, likes and writing a comment.
 * onCreate binds views, reads the case id from the intent and starts loadDetailData. Its success
 * puts rows at indexes 0 and 1 and calls getFirstPage, whose responses splice comments in at index
 * 2. items is the adapter's backing list, while commentList holds the comment rows currently
 * spliced into it, so each response removes the old block and reinserts the grown one. A sent
 * comment becomes either a child reply on the tapped row or a new top-level row, depending on
 * hintString.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.adapter.DailyCaseDelegateAdapter;
import com.drariza.teachersclass.modular.home.dao.HomeHelper;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.home.entity.CaseChildCommentEntity;
import com.drariza.teachersclass.modular.home.entity.CaseCommentEntity;
import com.drariza.teachersclass.modular.home.entity.CaseDetailEntity;
import com.drariza.teachersclass.modular.home.entity.CaseNoCommentEntity;
import com.drariza.teachersclass.modular.home.entity.CaseSpecialCommentEntity;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.widget.AddCommentsView;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.IMEUtil;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.SharedPreference.MySharedPreferenceImpl;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.widget.LoadingDialog;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.drariza.teachersclass.widget.NoRepeatClickListener;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Opened through ARouter at this path. The case id does not come from the route; it is parsed from
 * the PARAMS_INT extra in getIntentData.
 */
@Route(path = "/home/dailyCase/detail")
public class DailyCaseDetailActivity extends BaseActivity implements HomeItemClickListener,
        HomeItemChildClickListener{
    @InjectView(R.id.left_ll)
    LinearLayout leftLl;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.springView)
    SpringView springView;
    @InjectView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @InjectView(R.id.tv_search_home)
    TextView tvSearchHome;
    @InjectView(R.id.itemWriteCommentsLay)
    LinearLayout itemWriteCommentsLay;
    @InjectView(R.id.commentCountLay)
    LinearLayout commentCountLay;
    @InjectView(R.id.itemReviewCount)
    TextView itemReviewCount;
    @InjectView(R.id.likeLay)
    LinearLayout likeLay;
    @InjectView(R.id.itemLikeImage)
    ImageView itemLikeImage;
    @InjectView(R.id.itemLikeCount)
    TextView itemLikeCount;
    @InjectView(R.id.writeCommentLay)
    LinearLayout writeCommentLay;
    @InjectView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @InjectView(R.id.titleBarLay)
    LinearLayout titleBarLay;

    /**
     * Raw PARAMS_INT extra, split on "_" with the case id as its second part; for example
     * "case_42" gives caseId 42.
     */
    private String appPath;


    /**
     * Stays 0 when the extra is missing, empty or has no "_" part.
     */
    private int caseId;
    /**
     * Sent as the page size with every comment request.
     */
    private int pageSize = 10;
    /**
     * Counts non-empty comment pages since getFirstPage; 0 means the next non-empty response
     * replaces commentList instead of extending it.
     */
    private int pageIndex = 0;
    /**
     * Row-number cursor passed to the comments request; 0 on the first page.
     */
    private int lastRow = 0;
    /**
     * Comment the user last tapped; a reply goes to its id and path.
     */
    private CaseCommentEntity caseCommentEntity;
    /**
     * Set when the detail loads; the like and comment-count updates read and modify it.
     */
    private CaseDetailEntity detailEntity;
    private String userId;

    private boolean move = false;
    private LinearLayoutManager mLinearLayoutManager;
    private int screenHeight;
    /**
     * Last keyboard height computed in the layout callback; used to skip callbacks where it has
     * not changed.
     */
    private int currentKeyboardH;
    private int mIndex = 0;
    /**
     * Adapter position of the tapped comment. A reply's success casts items.get(clickPosition), so
     * it must still point at that comment when the answer arrives.
     */
    private int clickPosition;
    private DailyCaseDelegateAdapter delegateAdapter;
    /**
     * Adapter data in fixed order: index 0 detail, index 1 specialist reply, and from index 2 the
     * comment rows.
     */
    private List<DisplayableItem> items = new ArrayList<>();
    /**
     * Either the loaded comment rows or a single no-comment placeholder; removed from and
     * reinserted into items as a block.
     */
    private List<DisplayableItem> commentList = new ArrayList<>();
    private MySharedPreferenceImpl sharedPreference;

    /**
     * Non-empty (a nickname) means the next sent text is a reply; empty or null means a top-level
     * comment on the case.
     */
    private String hintString = "";
    private AddCommentsView addCommentsView;
    private int statusBarHeight;

    @Override
    protected int setLayout() {
        return R.layout.activity_daily_case_detail;
    }

    /**
     * The order matters: views are bound before getIntentData sets caseId, and initViews then uses
     * both the views and caseId. pageId and isCollect are the values setBehavior and the send
     * tracking later pass on.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageId = "139";
        isCollect = true;
        ButterKnife.inject(this);
        ARouter.getInstance().inject(this);
        getIntentData();
        initViews();
    }

    private void initViews() {
        tvTitle.setText("详情页");
        writeCommentLay.setVisibility(View.GONE);
        sharedPreference = new MySharedPreferenceImpl(this);
        // Stays in the loading state until the detail response switches it to content or empty.
        loadingLayout.showLoading();
        loadingLayout.setEmptyImg(R.mipmap.image_no_wuneirong);

        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        // Pull-down reloads everything from the detail onward; pull-up asks for the next comment
        // page.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Comments are requested only after the detail response, so loadCommentsData
                // runs once items holds both leading rows.
                items.clear();
                // Notifying right after the clear keeps the adapter from drawing rows that no
                // longer exist while the new request runs.
                delegateAdapter.notifyDataSetChanged();
                loadDetailData();
                // The first comment page is requested by loadDetailData once the detail rows are in.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                getMore();
            }
        });
        // The adapter must exist before loadData, because the detail callback calls
        // delegateAdapter.setData.
        setAdapter();
        loadData();
        setViewObserver();
    }

    private void setViewObserver() {
        ViewTreeObserver swipeRefreshLayoutVTO = contentLayout.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentLayout.getWindowVisibleDisplayFrame(r);
                // Normalising r.top to the status-bar height makes keyboardH depend only on
                // r.bottom. For example, with root height 1920, status bar 60 and frame bottom
                // 1200, keyboardH = 1920 - (1200 - 60) = 780; with frame bottom 1920 it is 60.
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = contentLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                int keyboardH = screenH - (r.bottom - r.top);
                // Only a change in height goes on to update currentKeyboardH and screenHeight.
                if (keyboardH == currentKeyboardH) {//有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度

                int commentsHeight = writeCommentLay.getHeight();
            }
        });
    }

    private void setAdapter() {
        delegateAdapter = new DailyCaseDelegateAdapter(this, items);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
        delegateAdapter.setItemClickListener(this);
        delegateAdapter.setItemChildClickListener(this);
    }

    private void getIntentData() {
        Intent jumpIntent = getIntent();
        // Without the extra, caseId keeps its default of 0.
        if (jumpIntent != null && jumpIntent.hasExtra("PARAMS_INT")) {
            appPath = jumpIntent.getStringExtra("PARAMS_INT");
            if (!TextUtils.isEmpty(appPath)) {
                String[] appPaths = appPath.split("_");
                if (appPaths.length > 1) {
                    // For example, "case_42_x" splits into three parts and gives 42. A second part
                    // that is not an integer makes Integer.valueOf throw NumberFormatException.
                    caseId = Integer.valueOf(appPaths[1]);
                }
            }
        }
    }

    @Override
    public void loadData() {
        // A logged-out user leaves userId as it was.
        if (LoginUtil.isLogin()) {
            userId = SharedPreferenceUtils.getInstance().getUserId();
        }
        loadDetailData();
    }

    private void loadDetailData() {
        SimpleSubscriber<CaseDetailEntity> subscriber = new SimpleSubscriber<CaseDetailEntity>() {
            @Override
            public void call(CaseDetailEntity caseDetailEntity) {
                // Content is shown first; the empty branch then overrides it when there is no
                // case.
                loadingLayout.showContent();
                // A null body or a category id of 0 both count as "no case".
                if (caseDetailEntity == null || caseDetailEntity.getCategoryId() == 0) {
                    loadingLayout.showEmpty();
                } else {
                    // items is empty here on both paths: first load and after onRefresh's clear.
                    items.add(0, caseDetailEntity);
                    if (LoginUtil.isLogin()) {
                        userId = SharedPreferenceUtils.getInstance().getUserId();
                        // When logged in, the local liked record for this user and case decides
                        // the praise flag. When logged out, the flag from the server is kept.
                        boolean hasItem = LikedDaoHelper.getInstance().hasItem(userId, caseId);
                        if (hasItem) {
                            caseDetailEntity.setPraise(true);
                        } else {
                            caseDetailEntity.setPraise(false);
                        }
                    }
                    // Runs after the praise flag is settled so the like icon matches it.
                    showCommentLayViews(caseDetailEntity);
                    detailEntity = caseDetailEntity;
                    // Replaces the listener bound by the injector. Before this point, a tap on
                    // likeLay reaches onViewClicked, whose switch has no case for it.
                    likeLay.setOnClickListener(new NoRepeatClickListener() {
                        @Override
                        protected void onNoRepeatClick(View view) {
                            if (LoginUtil.isLogin()) {
                                userId = SharedPreferenceUtils.getInstance().getUserId();
                                praiseOperation(detailEntity);
                            } else {
                                LoginUtil.sendToLogin();
                            }
                            // The tracking event is sent whether or not the user is logged in.
                            setBehavior(view, "", "02");
                        }
                    });
                    CaseSpecialCommentEntity specialCommentEntity = new CaseSpecialCommentEntity();
                    specialCommentEntity.setSpecialistReply(caseDetailEntity.getSpecialistReply());
                    items.add(1, specialCommentEntity);
                    writeCommentLay.setVisibility(View.VISIBLE);
                    // Comments go in at index 2, so their first page is asked for once both rows are in.
                    getFirstPage();
                }
                // Called on both branches, so the empty case also refreshes the adapter.
                delegateAdapter.setData(items);
            }

            @Override
            public void onError(Throwable e) {
                // The empty state is shown before SimpleSubscriber's own error handling runs.
                loadingLayout.showEmpty();
                super.onError(e);
            }
        };
        HomeHelper.getHelper().getCaseDetail(subscriber, caseId);
    }

    private void getFirstPage() {
        // Resetting pageIndex to 0 makes the next non-empty response replace commentList.
        lastRow = 0;
        pageIndex = 0;
        loadCommentsData(lastRow);
        // Called as soon as the request is sent, not when it completes, so the spring header or
        // footer closes at once.
        springView.onFinishFreshAndLoad();
    }

    private void getMore() {
        // No detail has loaded yet, so there is no index 2 to page into.
        if (items.isEmpty()) {
            springView.onFinishFreshAndLoad();
            return;
        }
        // The cursor is the rowNum of the last row. If that row is not a comment (for example the
        // no-comment placeholder), lastRow falls back to 0.
        if (items.get(items.size() - 1) instanceof  CaseCommentEntity) {
            lastRow = ((CaseCommentEntity) items.get(items.size() - 1)).getRowNum();
        } else {
            lastRow = 0;
        }
        loadCommentsData(lastRow);
        springView.onFinishFreshAndLoad();
    }

    private void loadCommentsData(int lastRow) {
        SimpleSubscriber<List<CaseCommentEntity>> subscriber = new SimpleSubscriber<List<CaseCommentEntity>>() {
            @Override
            public void call(List<CaseCommentEntity> caseCommentEntities) {
                // Removes the previously spliced block. containsAll is also true for an empty
                // commentList, and removeAll matches rows by equals.
                if (items.containsAll(commentList)) {
                    items.removeAll(commentList);
                }
                if (caseCommentEntities.size() > 0) {
                    // pageIndex only advances on a non-empty page. For example, two pages of 10
                    // give commentList 20 rows and items 22.
                    if (pageIndex == 0) {
                        commentList.clear();
                    }
                    pageIndex++;
                    commentList.addAll(caseCommentEntities);
                } else {
                    // An empty first page becomes one placeholder row. An empty later page only
                    // shows a toast, and the old block is reinserted unchanged.
                    if (pageIndex == 0) {
                        CaseNoCommentEntity noCommentEntity = new CaseNoCommentEntity();
                        commentList.clear();
                        commentList.add(noCommentEntity);
                    } else {
                        ToastUtil.showToast("暂无更多");
                    }
                }
                // Index 2 assumes the detail and specialist rows are in place; with fewer than two
                // rows in items, addAll throws IndexOutOfBoundsException.
                items.addAll(2, commentList);
                delegateAdapter.setData(items);
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        HomeHelper.getHelper().getCaseComments(subscriber, caseId, lastRow, pageSize);
    }

    private void showCommentLayViews(CaseDetailEntity caseDetailEntity) {
        String commentCount;
        // Counts above 999 are capped for display: 1000 shows "999+" and 999 shows "999".
        if (caseDetailEntity.getCommentCount() > 999) {
            commentCount = "999+";
        } else {
            commentCount = String.valueOf(caseDetailEntity.getCommentCount());
        }
        itemReviewCount.setText(commentCount);

        String likeCount;
        if (caseDetailEntity.getPraiseCount() > 999) {
            likeCount = "999+";
        } else {
            likeCount = String.valueOf(caseDetailEntity.getPraiseCount());
        }
        itemLikeCount.setText(likeCount);

        // The icon follows the praise flag, so callers set the flag before calling.
        if (caseDetailEntity.isPraise()) {
            itemLikeImage.setBackgroundResource(R.mipmap.schedule_zan1_tab_s);
        } else {
            itemLikeImage.setBackgroundResource(R.mipmap.schedule_zan1_tab_n);
        }
    }

    private void showInputCommentsLay(String hintString) {
        // A new dialog is created for each opening; a null hint means no nickname is shown.
        addCommentsView = new AddCommentsView();
        addCommentsView.setHint(hintString);
        addCommentsView.setItemClick(new MyCommentItemClick());
        addCommentsView.show(getSupportFragmentManager(), "COMMENTS_DIALOG");
    }

    private void sendComment(int targetType, long targetId,int newsId, String comment, String path) {
        // The dialog is hidden in both call and onError.
        LoadingDialog.showLoading(getSupportFragmentManager(), "DIALOG_SEND_COMMENT");
        SimpleSubscriber<BaseModel> subscriber = new SimpleSubscriber<BaseModel>() {
            @Override
            public void call(BaseModel baseModel) {
                LoadingDialog.hideLoading();
                // Only a result of exactly "Success" updates the list; anything else shows the
                // failure toast.
                if ("Success".equals(baseModel.getResult())) {
                    SharedPreferenceUtils sharedPreferenceUtils = SharedPreferenceUtils.getInstance();
                    String userId = sharedPreferenceUtils.getUserId();
                    String nickname = sharedPreferenceUtils.getString(Constant.SHARED_KEY_USER_NICKNAME, "");
                    String avatar = sharedPreferenceUtils.getString(Constant.SHARED_KEY_USER_AVATAR, "");
                    // Type 0 is a reply to the tapped comment, chosen in MyCommentItemClick when
                    // hintString is non-empty.
                    if (targetType == 0) {
                        CaseChildCommentEntity childCommentEntity = new CaseChildCommentEntity();
                        childCommentEntity.setUserId(Integer.valueOf(userId));
                        childCommentEntity.setNickName(nickname);
                        childCommentEntity.setAvatar(avatar);
                        childCommentEntity.setTargetType(targetType);
                        // The long id goes through a String into an Integer, which works only
                        // while it fits in an int.
                        childCommentEntity.setTargetId(Integer.valueOf(String.valueOf(targetId)));
                        childCommentEntity.setPath(path);
                        childCommentEntity.setCommentContent(comment);
                        childCommentEntity.setCreationTime(DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
                        // Depends on clickPosition still holding a CaseCommentEntity.
                        CaseCommentEntity caseCommentEntity = (CaseCommentEntity) items.get(clickPosition);
                        List<CaseChildCommentEntity> childCommentList = caseCommentEntity.getChildrenList();
                        if (childCommentList == null) {
                            childCommentList = new ArrayList<>();
                        }
                        childCommentList.add(childCommentEntity);
                        caseCommentEntity.setChildrenList(childCommentList);
                        // Passing the entity as payload redraws just that comment row with its new
                        // child.
                        delegateAdapter.notifyItemChanged(clickPosition, caseCommentEntity);
                    } else {
                        // Type 1 is a top-level comment on the case itself.
                        CaseCommentEntity caseCommentEntity = new CaseCommentEntity();
                        caseCommentEntity.setId(123131L);
                        caseCommentEntity.setUserId(userId);
                        caseCommentEntity.setNickName(nickname);
                        caseCommentEntity.setAvatar(avatar);
                        caseCommentEntity.setTargetType(targetType);
                        caseCommentEntity.setTargetId(Integer.valueOf(String.valueOf(targetId)));
                        caseCommentEntity.setPath(path);
                        caseCommentEntity.setCommentContent(comment);
                        caseCommentEntity.setCreationTime(DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
                        caseCommentEntity.setAuditStatus(1);
                        caseCommentEntity.setChildrenList(new ArrayList<CaseChildCommentEntity>());
                        // The new top-level comment goes right after the detail and specialist
                        // rows, and the view scrolls to it. The answer carries no id, so the first
                        // page is reloaded and its row, with the server's id, replaces this one.
                        items.add(2, caseCommentEntity);
                        // Keeping commentList in step lets the reload from getFirstPage remove
                        // this row together with the rest of the block.
                        commentList.add(0, caseCommentEntity);
                        delegateAdapter.setData(items);
                        move(2);
                        getFirstPage();
                        // A negative count is clamped to 0 before the increment, so -3 becomes 1
                        // and 7 becomes 8.
                        if (detailEntity != null) {
                            int commentCount = detailEntity.getCommentCount();
                            if (commentCount < 0) {
                                commentCount = 0;
                            }
                            commentCount++;
                            detailEntity.setCommentCount(commentCount);
                            showCommentLayViews(detailEntity);
                        }
                    }
                    ToastUtil.showToast("评论发送成功");
                } else {
                    ToastUtil.showToast("评论发送失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.hideLoading();
                super.onError(e);
            }
        };
        HomeHelper.getHelper().sendComment(subscriber, targetType, targetId, newsId, comment, path);
    }

    /**
     * adapter监听
     * @param view
     * @param object
     * @param position
     */
    @Override
    public void onItemClick(View view, Object object, int position) {
        // Only comment rows open the reply dialog; instanceof already rules out null.
        if (object != null && object instanceof CaseCommentEntity) {
            if (LoginUtil.isLogin()) {
                // The comment, position and hint are stored here because MyCommentItemClick and
                // sendComment read them later.
                caseCommentEntity = (CaseCommentEntity) object;
                clickPosition = position;
                hintString = caseCommentEntity.getNickName();
                showInputCommentsLay(caseCommentEntity.getNickName());
            } else {
                LoginUtil.sendToLogin();
            }

        }
    }

    @Override
    public void onItemLongClick(View view, Object o, int position) {

    }

    @Override
    public void onItemChildClick(View view, int position, Object object) {

    }

    @Override
    public void onItemChildLongClick(View view, int position, Object object) {

    }

    @OnClick({R.id.left_ll, R.id.itemWriteCommentsLay, R.id.commentCountLay, R.id.likeLay})
    public void onViewClicked(View view) {
        // likeLay is bound to this method too, but it falls to default and does nothing here.
        switch (view.getId()) {
            case R.id.left_ll:
                // The tracking call still runs after finish.
                finish();
                setBehavior(view, "", "01");
                break;
            case R.id.itemWriteCommentsLay:
                if (LoginUtil.isLogin()) {
                    // A null hint makes the next sent text a top-level comment.
                    hintString = null;
                    showInputCommentsLay(hintString);
                } else {
                    LoginUtil.sendToLogin();
                }
                break;
            case R.id.commentCountLay:
                // Index 2 is the first comment row.
                move(2);
                break;
            default:
                break;
        }
    }


    private void praiseOperation(final CaseDetailEntity detailEntity) {
        // An already liked case only shows a toast and sends no request.
        if (detailEntity.isPraise()) {
            ToastUtil.showToast("已点赞");
        } else {
            LoadingDialog.showLoading(getSupportFragmentManager(), "PRAISE_DIALOG");
            SimpleSubscriber<BaseModel> subscriber = new SimpleSubscriber<BaseModel>() {
                @Override
                public void call(BaseModel baseModel) {
                    LoadingDialog.hideLoading();
                    if (baseModel != null && "Success".equals(baseModel.getResult())) {
                        // The liked record is also stored locally, so the next detail load shows
                        // the case as liked.
                        detailEntity.setPraise(true);
                        detailEntity.setPraiseCount(detailEntity.getPraiseCount() + 1);
                        LikedDaoHelper.getInstance().add(userId, caseId, true);
                        showCommentLayViews(detailEntity);
                    } else if (baseModel != null) {
                        ToastUtil.showToast(baseModel.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadingDialog.hideLoading();
                    super.onError(e);
                }
            };
            // The id goes through a String into an Integer, as in sendComment.
            HomeHelper.getHelper().addPraise(subscriber, Integer.valueOf(String.valueOf(detailEntity.getId())));
        }
    }

    /**
     * Receives the text from the comment dialog and decides its target from the hint set when the
     * dialog was opened.
     */
    class MyCommentItemClick implements AddCommentsView.OnItemClick {

        @Override
        public void sendComments(String comments) {
            // Tracked on every send, before the target is chosen.
            BuriedParamsUtils.getInstance().collectData(DailyCaseDetailActivity.this, pageId, "04", "", GlobalParams.CLICK);
            String comment = comments;
            int targetType;
            long targetId;
            String path;
            int newsId;
            // With a hint, the text is a reply using the tapped comment's id and path. Without
            // one, for example with caseId 42, targetId is 42 and path is "42".
            if (!TextUtils.isEmpty(hintString)) {
                targetType=0;
                targetId=caseCommentEntity.getId();
                path=caseCommentEntity.getPath();
                newsId=caseId;
            } else {
                targetType=1;
                targetId=caseId;
                path=String.valueOf(caseId);
                newsId=caseId;
            }
            sendComment(targetType, targetId, newsId, comment, path);
        }
    }

    private void move(int n) {
        // An index outside the adapter is ignored. For example, move(2) does nothing while only
        // the two detail rows exist.
        if (n >= 0 && n < delegateAdapter.getItemCount()) {
            mIndex = n;
            recyclerView.stopScroll();//停止滚动
            int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();//获取第一个和最后一个可见view的位置
            int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
            // A target above or at the first visible row can be reached with
            // smoothScrollToPosition.
            if (n <= firstItem) {//如果跳转位置在第一个可见位置之前
                recyclerView.smoothScrollToPosition(n);
            } else if (n <= lastItem) {//如果要跳转的位置在显示的最后一个可见位置之间
                // getChildAt counts from the first visible row. For example, with firstItem 3 and
                // n 5, the child at index 2 is used and its top offset is scrolled away.
                View itemView = recyclerView.getChildAt(n - firstItem);
                int top = itemView.getTop();//n - firstItem做了偏移量
                recyclerView.smoothScrollBy(0, top);
            } else {//如果要跳转的位置在显示的最后一个可见位置之后
                // A target below the screen is only approached: the list scrolls past the last
                // visible row's bottom, which may still stop short of n.
                View lastView = recyclerView.getChildAt(lastItem - firstItem);//获取最后一个可见位置的view
                if (lastView != null) {
                    int top = lastView.getTop();
                    int height = lastView.getHeight();
                    recyclerView.smoothScrollBy(0, top + height);
                }
                move = true;
            }
        }
    }

    private void move(int position,int dis) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumes reach the activity's onTouchEvent; on such a press,
        // an attached focused view means the keyboard is closed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && v.getWindowToken() != null) {
                IMEUtil.closeSoftKeyboard(this);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void Enter() {
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; if it is not found, the result
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setBehavior(View v, String tabId, String viewId) {
        // Sends the view's tracking point with this page's pageId and isCollect.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v, pageId, viewId, tabId, isCollect);
    }
}
