/*
 * Lists comments for the course whose id VideoActivity holds in currentProductId, and fills one
 * shared models list that backs a CommentAdapter with a header view. On the first onResume,
 * getComment fetches the first 20 "Level" comments and then chains getOrdinaryComments for the
 * "NotLevel" ones. Each pull-up on the SpringView footer asks for the next ordinary page. Both
 * requests run only when a user id is stored, and an empty-state image appears when there is
 * nothing to show. The fragment registers on the event bus in init and unregisters in onDestroy,
 * and both onDestroy and one bus event stop voice playback in the list.
 */
package com.drariza.teachersclass.modular.play.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modular.play.activity.VideoActivity;
import com.drariza.teachersclass.modular.play.adapter.CommentAdapter;
import com.drariza.teachersclass.modular.play.entity.CommentEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *@描述：评论fragment
 */

public class CommentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated without a parent in findViews, so its root layout params are not applied; init
     * passes it to the adapter as the header.
     */
    private View headView;
    /**
     * Counts onResume calls; only the first one triggers getComment, so returning to the fragment
     * does not reload the list.
     */
    private int countFirst;
    public List<CommentEntity> models = new ArrayList<>();
    public RecyclerView recyclerView;
    private SpringView springView;
    public CommentAdapter adapter;
    public boolean isReload;
    /**
     * Number of ordinary pages added since getComment last reset it to 0; load-more sends
     * countLoad * 20, so after two pages the request passes 40.
     */
    public int countLoad;
    ImageView iv_no_comment;//没有评论
    /**
     * Set to the size of the Level result only when that result is not empty; those comments sit
     * at the start of models, ahead of the ordinary ones.
     */
    public int selectedSize;//精选评论条数


    @Override
    protected int setContentViewId() {
        return R.layout.comment_layout;
    }

    @Override
    protected void Enter() {
        findViews();
        setEvent();
        init();
    }

    /**
     * The null check is needed because iv_no_comment is only assigned in findViews.
     */
    public void showContent() {
        if (iv_no_comment != null) {
            iv_no_comment.setVisibility(View.GONE);
        }
    }

    @Override
    public void findViews() {
        springView = (SpringView) rootView.findViewById(R.id.comment_springView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_comment_recyclerView);
        headView = LayoutInflater.from(context).inflate(R.layout.fragment_comment_header, null);

        iv_no_comment = (ImageView) rootView.findViewById(R.id.iv_no_comment);
    }

    @Override
    public void setEvent() {
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // Asks for the offset of the next page, for example 20 after the first ordinary
                // page; passing isFirst false keeps an empty result from changing the empty-state
                // image.
                getOrdinaryComments(((VideoActivity) context).currentProductId, countLoad * 20, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        countFirst++;
        if (countFirst == 1) {
            getComment(((VideoActivity) context).currentProductId);
        }
    }

    /**
     * 获取精选评论和普通评论
     *
     * @param id 资源id
     */
    public void getComment(final int id) {
        if (!TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getUserId())) {
            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getComment("Course", id, 0, 20, "Level"))
                    .subscribe(new SimpleSubscriber<List<CommentEntity>>() {
                        @Override
                        public void call(List<CommentEntity> commentEntities) {
                            // Clearing the list and resetting countLoad makes this call restart
                            // from the first page; the adapter must already exist, since init
                            // creates it.
                            models.clear();
                            countLoad = 0;
                            //精选评论
                            if (commentEntities != null && commentEntities.size() > 0) {
                                selectedSize = commentEntities.size();
                                models.addAll(commentEntities);
                                adapter.notifyDataSetChanged();
                            }
                            //普通评论
                            getOrdinaryComments(id, countLoad, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            iv_no_comment.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * 获取普通评论
     *
     * @param id 资源id
     * @param i  分页条数
     */
    public void getOrdinaryComments(int id, int i, final boolean isFirst) {
        if (!TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getUserId())) {
            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getComment("Course", id, i, 20, "NotLevel"))
                    .subscribe(new SimpleSubscriber<List<CommentEntity>>() {
                        @Override
                        public void call(List<CommentEntity> commentEntities) {
                            springView.onFinishFreshAndLoad();
                            //如果没有评论信息,显示没有评论图片
                            if (commentEntities.size() == 0 && isFirst) {
                                // The image shows only when the first ordinary page is empty and
                                // no Level comments were added either; with 3 Level comments it
                                // stays hidden.
                                iv_no_comment.setVisibility(models.size() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                countLoad++;
                                models.addAll(commentEntities);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    public void init() {
        adapter = new CommentAdapter(context, models);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setHeaderView(headView);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (adapter != null) {
            adapter.commentClickListener.stopPlayVoice();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(BaseEventEntity<String> object) {
        // Acts only on the video-discuss event whose data is the text "stopVideoDiscussVoice"; the
        // Subscribe mode delivers it on the main thread.
        if (object.getEventType() == EventTypeEnum.EVENT_TYPE_VIDEO_DISCUSS && object.getEventData().equals("stopVideoDiscussVoice")) {
            if (adapter != null) {
                adapter.commentClickListener.stopPlayVoice();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
