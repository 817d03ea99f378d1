/*
 * Handles clicks on the audio room screen: the top-right menu, the question shortcut, follow
 * toggling, paging through pictures, and a bottom comment popup. showPop inflates and shows the
 * popup through showPopWindow, binds its views into fields, and then calls initPopData to wire
 * pull-to-refresh and the adapter. initPopData either fetches the newest comments or refills from
 * memory. Two lists are shared: backups keeps every loaded comment in display order, and models is
 * what the adapter shows, either all of backups or only the questions. Popup-related clicks use
 * fields that stay null until showPop has run at least once.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.modular.play.adapter.AudioActivityForDiscussAdapter;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.modular.play.widget.EditLinearLayout;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.BuriedUtils;
import com.drariza.teachersclass.utils.Collect;
import com.drariza.teachersclass.utils.LogUtil;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.NumCalculationUtils;
import com.drariza.teachersclass.utils.ScreenUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built from a Context that must be the AudioRoomActivity itself, because the constructor casts it
 * and a different Context throws ClassCastException.
 */
public class AudioRoomActivityClickListener implements View.OnClickListener {
    /**
     * Replaced on every showPopWindow call, so it always refers to the most recently opened
     * comment popup.
     */
    public PopupWindow PopupWindow;
    private View popView;
    public RecyclerView recyclerView;
    public AudioActivityForDiscussAdapter adapter;
    private SpringView springView;
    private LinearLayoutManager linearLayoutManager;
    private EditLinearLayout linear_audio_pop_write;
    private RelativeLayout rel_countdiscuss;
    private RelativeLayout rel_audio_discuss_down;
    private RelativeLayout rel_audio_discuss;
    private TextView tv_audio_discuss_all;
    public TextView tv_audio_comment_pop;
    private ImageView iv_audio_discuss_checkbos;
    private ImageView iv_audio_discuss_down;
    private ProgressBar progress_audio_discuss;
    /**
     * True while the popup shows all comments and false while it shows only questions. Each
     * checkbox click flips it, and opening the popup from the comment count sets it back to true.
     */
    private boolean isAsk;
    /**
     * Goes up once per initPopData call. getNewComment's error path sets it back to 0, so the next
     * popup open fetches from the server again.
     */
    private int countLoad;
    private boolean isViewStubInflate;
    /**
     * False while a popup is showing, set true by the dismiss listener.
     */
    public boolean isPopDismiss;
    private View tv_audio_pop_noLiveData;
    private AudioRoomActivity audioRoomActivity;
    /**
     * The adapter keeps a reference to this list, so it is cleared and refilled in place and never
     * reassigned.
     */
    public  List<LiveCommentEntity> models = new ArrayList<>();
    /**
     * Holds all comments loaded so far in display order. Its first and last message ids are the
     * paging anchors, and it is the source used to restore the full list.
     */
    public  List<LiveCommentEntity> backups = new ArrayList<>();
    int currentItem;//当前页面

    public AudioRoomActivityClickListener(Context context) {
        this.context = context;
        audioRoomActivity = ((AudioRoomActivity) context);
        BuriedUtils.inject(audioRoomActivity,AudioRoomActivityClickListener.class,this);
    }

    private Context context;

    @Override
    @Collect({R.id.right_iv, R.id.right_iv_question,R.id.rel_audio_discuss_num
            ,R.id.iv_audio_guanZhu})
    public void onClick(View view) {
        // The dialog-related ids all call audioRoomActivity.dialog, which assumes the activity's
        // dialog has been created by then.
        switch (view.getId()) {

            case R.id.iv_audio_dialog_del:
                audioRoomActivity.dialog.dismiss();
                break;

            case R.id.tv_audio_new:
                audioRoomActivity.dialog.dismiss();
                audioRoomActivity.recyclerView.smoothScrollToPosition(audioRoomActivity.models.size() - 1);
                break;

            case R.id.tv_audio_follow:
                audioRoomActivity.dialog.dismiss();
                // The view tag must hold a message id String; a null tag throws at equals. Only
                // the first matching entry is used. Its play flag is flipped and it is scrolled to
                // and played, and the entry and its index are stored on the activity adapter's
                // click listener.
                String lastPlayMsgId = (String) view.getTag();
                outer:
                for (int i = 0; i < audioRoomActivity.models.size(); i++) {
                    LiveCommentEntity liveCommentEntity = audioRoomActivity.models.get(i);
                    if (lastPlayMsgId.equals(liveCommentEntity.getMessageId())) {
                        liveCommentEntity.setIsplay(!liveCommentEntity.isplay());
                        audioRoomActivity.recyclerView.smoothScrollToPosition(i);
                        audioRoomActivity.adapter.clicklistener.playVoice(liveCommentEntity);
                        audioRoomActivity.adapter.notifyItemChanged(i);
                        audioRoomActivity.adapter.clicklistener.modle = liveCommentEntity;
                        audioRoomActivity.adapter.clicklistener.lastPosition = i;
                        break outer;
                    }
                }
                break;

            case R.id.tv_audio_first:
                audioRoomActivity.dialog.dismiss();
                audioRoomActivity.recyclerView.smoothScrollToPosition(0);
                break;

            case R.id.tv_audio_dialog_enter:
                audioRoomActivity.dialog.dismiss();
                break;
            case R.id.rel_audio_discuss_down:
                BuriedParamsUtils.getInstance().collectData(audioRoomActivity, "118", "08", "", GlobalParams.CLICK);
                PopupWindow.dismiss();
                break;
            case R.id.iv_audio_discuss_checkbos:
                BuriedParamsUtils.getInstance().collectData(audioRoomActivity, "118", "09", "", GlobalParams.CLICK);
                // Switches to question mode and shrinks the panel to three quarters of the screen
                // height (1920 px gives 1440). The mode flag and selection change even when no
                // questions exist; in that case only a toast appears and models keeps its
                // contents.
                if (isAsk) {//显示用户提问
                    tv_audio_discuss_all.setVisibility(View.GONE);
                    view.setSelected(true);
                    isAsk = false;
                    RelativeLayout.LayoutParams popViewParams = (RelativeLayout.LayoutParams) rel_audio_discuss.getLayoutParams();
                    popViewParams.height = ScreenUtils.getScreenHeight(context) * 3 / 4;
                    rel_audio_discuss.setLayoutParams(popViewParams);
                    // Questions are filtered from the current models, which in all-comments mode
                    // hold the same entries as backups.
                    List<LiveCommentEntity> questionComment = getQuestionComment("Question");
                    if (questionComment != null && questionComment.size() > 0) {
                        models.clear();
                        models.addAll(questionComment);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showLong(context, "暂无用户提问");
                    }
                } else {//显示全部
                    // Back to all-comments mode at full screen height. models is refilled from
                    // backups only when backups has entries.
                    view.setSelected(false);
                    tv_audio_discuss_all.setVisibility(View.VISIBLE);
                    isAsk = true;
                    RelativeLayout.LayoutParams popViewParams = (RelativeLayout.LayoutParams) rel_audio_discuss.getLayoutParams();
                    popViewParams.height = ScreenUtils.getScreenHeight(context);
                    rel_audio_discuss.setLayoutParams(popViewParams);
                    if (backups.size() > 0) {
                        models.clear();
                        models.addAll(backups);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.linear_audio_pop_write:
                audioRoomActivity.showInputCommentsLay();
                break;
            case R.id.rel_audio_popwindow_countdiscuss:
                BuriedParamsUtils.getInstance().collectData(audioRoomActivity, "118", "10", "", GlobalParams.CLICK);
                PopupWindow.dismiss();
                break;
            case R.id.iv_audioRoom_last:
                // Moves one picture back, stopping at index 0.
                currentItem = audioRoomActivity.viewPager.getCurrentItem();
                if (currentItem>0){
                    audioRoomActivity.viewPager.setCurrentItem(currentItem-1);
                }
                break;
            case R.id.iv_audioRoom_next:
                currentItem = audioRoomActivity.viewPager.getCurrentItem();
                // Moves one picture forward, stopping at the last index; with 5 pictures, index 4
                // does not move.
                if (currentItem<audioRoomActivity.pictureList.size()-1){
                    audioRoomActivity.viewPager.setCurrentItem(currentItem+1);
                }
                break;
            case R.id.iv_audio_guanZhu:
                String status;
                // The icon's selected state stands for "following". It is flipped right away,
                // before the request, and the empty subscriber leaves it as is whatever the server
                // answers.
                if (view.isSelected()){//已关注
                    status = "Cancelled";
                    view.setSelected(false);
                }else {
                    status = "Normal";
                    view.setSelected(true);
                }
                followOperation(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                    }
                },audioRoomActivity.teacher_id,"Follow",status);
                break;
            case R.id.linear_audio_write:
                audioRoomActivity.showInputCommentsLay();
                break;
            case R.id.rel_audio_discuss_num:
                //评论
                isAsk=true;
                showPop();
                break;
            case R.id.right_iv_question:
                //右上角提问
                if ((LoginUtil.sendToLogin())){
                    ARouter.getInstance()
                            .build("/mine/FeedbackActivity")
                            .withString("productName", audioRoomActivity.title)
                            .withInt("productId", audioRoomActivity.productId)
                            .withString("productType", audioRoomActivity.productType)
                            .withString("coverUrl", audioRoomActivity.coverUrl)
                            .navigation();
                }
                break;
            case R.id.right_iv:
                //右上角弹窗
                audioRoomActivity.showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 关注
     *
     * @param subscriber
     * @param productId
     * @param operateType
     * @param status
     */
    private void followOperation(SimpleSubscriber<BaseModel> subscriber, int productId, String operateType, String status) {
        // Builds the body for the shared operation endpoint: a top-level operation (parentId -1)
        // of the given type and status on a Teacher product.
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", -1);
        map.put("operateType", operateType);
        map.put("status", status);
        map.put("productType", "Teacher");
        map.put("productId", productId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(map)).subscribe(subscriber);
    }

    /**
     * Must run after showPop has bound springView, recyclerView and progress_audio_discuss. A new
     * adapter is built on every popup open, but it wraps the same models list, so loaded comments
     * carry over between opens.
     */
    private void initPopData(String id) {
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for comments before the first loaded message (backups, not the
                // question-filtered models; mGetType -1).
                // With an empty list the id is "", and the request still goes out.
                String lastMsgId = "";
                if (backups.size() > 0) {
                    lastMsgId = backups.get(0).getMessageId();
                }
                LogUtil.i("lastMsgId:", lastMsgId);
                getNormalComment(audioRoomActivity.productId, 20, -1,-1, lastMsgId, "refresh");
            }

            @Override
            public void onLoadmore() {
                // Load-more asks for comments after the last loaded message (mGetType 1). The page
                // size is 20, the same as the first fetch.
                String lastMsgId = "";
                if (backups.size() > 0) {
                    lastMsgId = backups.get(backups.size() - 1).getMessageId();
                }
                LogUtil.i("lastMsgId:", lastMsgId);
                getNormalComment(audioRoomActivity.productId, 20, -1,1, lastMsgId, "loadmore");
            }
        });
        //recyclerview初始化
        adapter = new AudioActivityForDiscussAdapter(context, models);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        progress_audio_discuss.setVisibility(View.VISIBLE);

        // Counts how many times the comment popup has been set up. Only the first time, or the first
        // after a failed fetch, fetches the latest comments from the server; later times refill
        // models from backups.
        countLoad += 1;

        // With countLoad at 1 (first open, or first after a failed fetch), the 20 newest comments
        // are requested. Otherwise the spinner is hidden and models is reset to all of backups,
        // which also clears a question filter left from the last open.
        if (countLoad <= 1) {
            getNewComment(audioRoomActivity.productId, 20);
        } else {
            progress_audio_discuss.setVisibility(View.GONE);
            if (backups.size() > 0) {
                models.clear();
                models.addAll(backups);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pages the Normal-level comments of a live room relative to lastMsgId. The tag decides where
     * results go: "refresh" prepends them, and any other tag appends them. Both lists are updated
     * together so the paging anchors stay in step with what is shown.
     */
    public void getNormalComment(int liveId, int num, int sort,int mGetType, String lastMsgId, String tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("lastMessageId", lastMsgId);
        map.put("num", num);
        map.put("messageLevel", "Normal");
        map.put("sort", sort);
        map.put("mGetType", mGetType);
        map.put("liveId", liveId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getLiveRoomNormalComment(map))
                .subscribe(new SimpleSubscriber<List<LiveCommentEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the refresh or load animation on failure too, so the SpringView is
                        // not left spinning.
                        springView.onFinishFreshAndLoad();
                    }

                    @Override
                    public void call(List<LiveCommentEntity> liveCommentEntities) {
                        springView.onFinishFreshAndLoad();
                        // A null or empty page only ends the animation; neither list changes.
                        if (liveCommentEntities != null && liveCommentEntities.size() > 0) {

                            if (tag.equals("refresh")) {//下拉刷新
                                backups.addAll(0, liveCommentEntities);
                                // Goes into models even in question mode, so unfiltered comments
                                // can appear in a question-only view.
                                models.addAll(0, liveCommentEntities);
                                adapter.notifyDataSetChanged();
                                // Keeps the item that was on top before the refresh at the top.
                                // With 20 new entries, position 20 is scrolled to offset 0.
                                linearLayoutManager.scrollToPositionWithOffset(liveCommentEntities.size(), 0);
                                linearLayoutManager.setStackFromEnd(true);
                            } else {//上拉加载更多
                                backups.addAll(liveCommentEntities);
                                models.addAll(liveCommentEntities);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 获取直播间评论信息
     *
     * @param liveId
     * @param num
     */
    public void getNewComment(int liveId, int num) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getLiveRoomComment(liveId, num)).
                subscribe(new SimpleSubscriber<List<LiveCommentEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // UI changes on failure are posted with runOnUiThread.
                        audioRoomActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress_audio_discuss.setVisibility(View.GONE);
                                // The empty-state view shows only when this was the first load.
                                // countLoad is then reset to 0, so the next initPopData brings it
                                // to 1 and fetches again.
                                if (countLoad <= 1) {
                                    tv_audio_pop_noLiveData.setVisibility(View.VISIBLE);
                                }
                                countLoad = 0;
                            }
                        });
                    }

                    @Override
                    public void call(List<LiveCommentEntity> liveCommentEntities) {
                        progress_audio_discuss.setVisibility(View.GONE);
                        if (liveCommentEntities != null && liveCommentEntities.size() > 0) {
                            Collections.reverse(liveCommentEntities);
                            backups.addAll(liveCommentEntities);
                            models.addAll(liveCommentEntities);
                            adapter.notifyDataSetChanged();
                            tv_audio_pop_noLiveData.setVisibility(View.GONE);
                        } else {
                            // An empty first result shows the empty-state view but keeps
                            // countLoad, so later opens refill from the empty backups instead of
                            // fetching.
                            if (countLoad <= 1) {
                                tv_audio_pop_noLiveData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * With "Question", returns a new list of the models entries whose messageLevel is "Question",
     * or null when models is empty. Because the list is new, the caller can clear models and then
     * copy from it. Any other id returns models itself.
     */
    private List<LiveCommentEntity> getQuestionComment(String id) {
        List<LiveCommentEntity> questionModle = null;
        if (id.equals("Question")) {//用户提问
            if (models != null && models.size() > 0) {
                questionModle = new ArrayList<>();
                for (int i = 0; i < models.size(); i++) {
                    LiveCommentEntity commentEntity = models.get(i);
                    if ("Question".equals(commentEntity.getMessageLevel())) {
                        questionModle.add(commentEntity);
                    }
                }
            }
        } else {//全部提问
            questionModle = models;
        }
        return questionModle;
    }

    /**
     * 评论弹窗
     */
    public void showPop() {
        // Each call inflates a new popup and rebinds every view field to it, so the fields always
        // refer to the latest popup.
        popView = showPopWindow(audioRoomActivity.viewPager,R.layout.activity_audio_discuss_popwindow);
        recyclerView = (RecyclerView) popView.findViewById(R.id.audio_pop_recyclerView);
        springView = (SpringView) popView.findViewById(R.id.audio_discuss_springView);
        progress_audio_discuss = (ProgressBar) popView.findViewById(R.id.progress_audio_discuss);
        linear_audio_pop_write = (EditLinearLayout) popView.findViewById(R.id.linear_audio_pop_write);
        rel_countdiscuss = (RelativeLayout) popView.findViewById(R.id.rel_audio_popwindow_countdiscuss);
        tv_audio_discuss_all = (TextView) popView.findViewById(R.id.tv_audio_discuss_all);
        rel_audio_discuss_down = (RelativeLayout) popView.findViewById(R.id.rel_audio_discuss_down);
        iv_audio_discuss_checkbos = (ImageView) popView.findViewById(R.id.iv_audio_discuss_checkbos);
        iv_audio_discuss_down = (ImageView) popView.findViewById(R.id.iv_audio_discuss_down);
        rel_audio_discuss = (RelativeLayout) popView.findViewById(R.id.rel_audio_discuss);
        tv_audio_comment_pop = (TextView) popView.findViewById(R.id.tv_audio_comment_pop);
        tv_audio_pop_noLiveData = popView.findViewById(R.id.tv_audio_pop_noLiveData);

        ViewGroup.LayoutParams popViewParams = rel_audio_discuss.getLayoutParams();
        ((RelativeLayout.LayoutParams) popViewParams).height = ScreenUtils.getScreenHeight(context);
        rel_audio_discuss.setLayoutParams(((RelativeLayout.LayoutParams) popViewParams));
        iv_audio_discuss_checkbos.setOnClickListener(this);
        linear_audio_pop_write.setOnClickListener(this);
        rel_countdiscuss.setOnClickListener(this);
        rel_audio_discuss_down.setOnClickListener(this);
        // The header count comes from the activity's commentCnt, not from the number of loaded
        // comments.
        tv_audio_comment_pop.setText(NumCalculationUtils.calculationDiacuss(audioRoomActivity.commentCnt));
        initPopData("Default");
    }

    /**
     * popwindow显示为对话框的形式
     *
     * @param v
     * @param layout
     */
    private View showPopWindow(View v, final int layout) {
        // Shows a full-width bottom popup and dims the activity window to alpha 0.7; the dismiss
        // listener sets it back to 1.0.
        isPopDismiss = false;
        View viewContainer = audioRoomActivity.getLayoutInflater().inflate(layout, null);

            PopupWindow = new PopupWindow(viewContainer,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupWindow.setFocusable(true);
        PopupWindow.setOutsideTouchable(true);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = audioRoomActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        audioRoomActivity.getWindow().setAttributes(lp);

        // 注册popWindow消失的监听
        viewContainer.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int tY = viewContainer.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < tY) {
                    PopupWindow.dismiss();
                }
                return true;
            }
        });

        // 设置弹出框的背景为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        PopupWindow.setBackgroundDrawable(dw);
            PopupWindow.setAnimationStyle(R.style.AnimationPreview);
        // Anchored at the bottom of the window that holds v, with no offset.
        PopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // popWindow消失监听方法
        PopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopDismiss = true;
                WindowManager.LayoutParams lp = audioRoomActivity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                audioRoomActivity.getWindow().setAttributes(lp);
            }
        });
        return viewContainer;
    }

    /**
     * 兴趣收藏
     */
    private void collection(String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", -1);
        map.put("operateType", "Collection");
        map.put("status", status);
        map.put("productType", "Live");
        map.put("productId", audioRoomActivity.productId);

        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(map))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        if (baseModel.getResult().equals("Success")) {

                        }
                    }
                });
    }

}
