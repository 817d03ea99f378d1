/*
 * Shows ten blank Lesson rows in a vertical list with pull-to-refresh and load-more that only
 * pretend to load. loadData shows the loading overlay, builds the list and adapter, and attaches
 * header and footer. Each refresh or load-more gesture and the initial load end after a fixed 3000
 * ms delay posted on a Handler. None of them change mList.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.message.adapter.LessonAdapter;
import com.drariza.teachersclass.modular.message.entity.Lesson;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class LessonFragment extends LazyLoadFragment {

    @InjectView(R.id.fram_lesson_loading)
    LoadingLayout fram_lesson_loading;

    @InjectView(R.id.fram_lesson_spv)
    SpringView fram_lesson_spv;

    @InjectView(R.id.fram_lesson_rv)
    RecyclerView fram_lesson_rv;

    private List<Lesson> mList;
    private LessonAdapter mAdapter;

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_lesson;
    }

    @Override
    protected void loadData() {
        Log.i("ll", "SeriesLessonFragment ----- loadData()");
        fram_lesson_loading.showLoading();

        // Placeholder data: ten default-constructed Lesson objects give the adapter rows to draw.
        mList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Lesson lesson = new Lesson();
            mList.add(lesson);
        }
        // The layout manager is set before the adapter so the RecyclerView can lay out rows once
        // items arrive.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mAdapter = new LessonAdapter(getActivity(), mList);
        fram_lesson_rv.setLayoutManager(manager);

        fram_lesson_rv.setAdapter(mAdapter);

        //刷新头部尾部
        fram_lesson_spv.setHeader(new DefaultHeader(getActivity()));
        fram_lesson_spv.setFooter(new DefaultFooter(getActivity()));

        // Both callbacks only finish the spring animation after the delay, so the list content
        // never changes on refresh or load-more.
        fram_lesson_spv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                Log.i("Teach", "onRefresh");
                //模拟请求延时
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fram_lesson_spv.onFinishFreshAndLoad();
                    }
                }, 3000);
            }

            @Override
            public void onLoadmore() {
                Log.i("Teach", "onLoadmore");
                //模拟请求延时
               new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fram_lesson_spv.onFinishFreshAndLoad();
                    }
                }, 3000);
            }
        });

        //模拟请求网络延时
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Swaps the loading overlay for the list three seconds after loadData ran.
                fram_lesson_loading.showContent();
            }
        }, 3000);
    }
}
