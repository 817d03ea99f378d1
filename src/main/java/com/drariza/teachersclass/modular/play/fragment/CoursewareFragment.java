/*
 * Shows the slide images of the course open in VideoActivity as a list. Enter sets
 * contain_discount according to whether a user id is stored, then builds the views and the
 * CourseFragmentAdapter. On the first onResume, getCoursePPT asks the series-lesson API for the
 * course, wraps each returned image URL in a CourseFragmentPPTModel and refreshes the adapter. The
 * SpringView pull-to-refresh and load-more gestures fetch nothing and only end their animation
 * after three seconds.
 */
package com.drariza.teachersclass.modular.play.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modular.play.activity.VideoActivity;
import com.drariza.teachersclass.modular.play.adapter.CourseFragmentAdapter;
import com.drariza.teachersclass.modular.play.entity.CourseFragmentPPTModel;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.URLs;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 *@描述：课件fragment
 */

public class CoursewareFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    private List<CourseFragmentPPTModel> models = new ArrayList<>();
    public RecyclerView recyclerView;
    private CourseFragmentAdapter adapter;
    private SpringView springView;
    public boolean isReload;
    private String userID;
    /**
     * True exactly when a user id was stored at Enter time; it is sent with the lesson request and
     * is assigned nowhere else.
     */
    private boolean contain_discount;
    /**
     * Counts onResume calls so that only the first one loads the slides.
     */
    private int countFirst;

    @Override
    protected int setContentViewId() {
        return R.layout.courseware_layout;
    }

    @Override
    protected void Enter() {
        // Read once here; contain_discount below is derived from it.
        userID = SharedPreferenceUtils.getInstance().getUserId();
        if (TextUtils.isEmpty(userID)){
            contain_discount = false;
        }else {
            contain_discount = true;
        }
        findViews();
        setEvent();
        init();
        loadData();
    }

    @Override
    public void findViews() {
        springView = (SpringView) rootView.findViewById(R.id.courseware_springView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_course_recyclerView);

    }

    @Override
    public void setEvent() {
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The no-argument Handler posts to the looper of the thread that runs this
                // listener, so the finish call runs on that same thread 3000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 3000);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 3000);
            }
        });
    }

    @Override
    public void init() {
        adapter = new CourseFragmentAdapter(context, models);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Called from Enter but does no work; the slides load in onResume instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onResume() {
        super.onResume();
        countFirst++;
        // Later resumes keep the list already shown and do not request it again.
        if (countFirst == 1){
            getCoursePPT( ((VideoActivity) context).currentProductId);
        }
    }

    /**
     * 获取ppt集合
     */
    public void getCoursePPT(int id) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSeriesLessonDetails("Course", id, contain_discount))
                .subscribe(new SimpleSubscriber<SeriesLesson>() {
                    @Override
                    public void call(SeriesLesson seriesLesson) {
                        // Replaces any earlier slides with the ones in this response.
                        models.clear();
                        String[] localImages = seriesLesson != null ? seriesLesson.getImages() : null;
                        if (seriesLesson != null && localImages != null && localImages != null) {
                            // Creates one model per image, in array order; every model gets the
                            // same fixed introduce text.
                            for (int i = 0; i<localImages.length;i++){
                                CourseFragmentPPTModel model = new CourseFragmentPPTModel();
                                model.setIntroduce("你好");
                                model.setImageUrl(localImages[i]);
                                models.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to SimpleSubscriber's default handling, and models is
                        // left unchanged.
                        super.onError(e);
                    }
                });
    }
}
