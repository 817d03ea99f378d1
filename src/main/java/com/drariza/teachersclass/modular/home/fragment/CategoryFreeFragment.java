/*
 * Shows the fragment_category_free layout, whose id setContentViewId supplies to BaseFragment;
 * when Enter runs, findViews looks up the recycler, spring and loading views in rootView, shows
 * the loading state, and init switches it to the content state after a fixed 2000 ms delay.
 */
package com.drariza.teachersclass.modular.home.fragment;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modular.home.adapter.CategoryCommonAdapter;
import com.drariza.teachersclass.modular.home.entity.NewLessonEntity;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程-免费
 */
public class CategoryFreeFragment extends BaseFragment {

    protected LoadingLayout loadingLayout;
    protected SpringView springView;
    protected RecyclerView recyclerView;
    protected CategoryCommonAdapter<NewLessonEntity> adapter;
    protected List<NewLessonEntity> data = new ArrayList<>();

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_category_free;
    }

    @Override
    protected void Enter() {
        findViews();
    }

    @Override
    public void findViews() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        springView = (SpringView) rootView.findViewById(R.id.springView);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_view);
        loadingLayout.showLoading();
        init();

    }

    @Override
    public void init() {

        // new Handler() binds to the calling thread's looper, so the runnable runs once on that
        // thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingLayout.showContent();
            }
        }, 2000);

    }

}
