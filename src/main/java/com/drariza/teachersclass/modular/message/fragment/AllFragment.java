/*
 * Fills a list with ten blank Notice objects and shows them after a fixed delay. loadData shows
 * the loading overlay, builds the adapter over the placeholder list and posts a task that reveals
 * the content three seconds later. No data is requested and the spring container is bound but not
 * configured.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.message.adapter.NoticeAdapter;
import com.drariza.teachersclass.modular.message.entity.Notice;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends LazyLoadFragment {

    @InjectView(R.id.fram_all_loading)
    LoadingLayout fram_all_loading;

    @InjectView(R.id.fram_all_spv)
    SpringView fram_all_spv;

    @InjectView(R.id.fram_all_rv)
    RecyclerView fram_all_rv;

    private List<Notice> mList;
    private NoticeAdapter mAdapter;

    @Override
    protected void loadData() {
        Log.i("ll", "AllFragment ----- loadData()");
        fram_all_loading.showLoading();

        mList = new ArrayList<>();
        // Ten default-constructed Notice entries stand in as rows, so the adapter has items to
        // draw.
        for (int i = 0; i < 10; i++) {
            Notice notice = new Notice();
            mList.add(notice);
        }
        mAdapter = new NoticeAdapter(getActivity(), mList);
        fram_all_rv.setAdapter(mAdapter);

        // The Handler posts to the thread that calls loadData, and after 3000 ms it replaces the
        // loading overlay with the list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fram_all_loading.showContent();
            }
        }, 3000);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_all;
    }
}
