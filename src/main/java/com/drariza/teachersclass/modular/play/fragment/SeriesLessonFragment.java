/*
 * Shows a product's sub-courses in up to three stacked RecyclerView sections, plus a row that
 * resumes the last played sub-course. onCreate reads productId and productType from the arguments
 * and registers for events; loadData then creates the three lists and fetches them through
 * getNetData. AnalysisData splits the response by sort into freeList, giftList and normalList, and
 * setData builds a section only for each non-empty list. Item clicks and the resume row both go
 * through startActivity, which requires the activity's join flag except for "Free" items;
 * JumptoActivity then saves the choice as the user's play record and opens the player. A progress
 * event calls refreshFragment, which refills the lists in place.
 */
package com.drariza.teachersclass.modular.play.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.message.fragment.LazyLoadFragment;
import com.drariza.teachersclass.modular.play.activity.SeriesLessonActivity;
import com.drariza.teachersclass.modular.play.adapter.MyAdapter;
import com.drariza.teachersclass.modular.play.dao.PlayRecordHelper;
import com.drariza.teachersclass.modular.play.entity.PlayEventBusEntity;
import com.drariza.teachersclass.modular.play.entity.PlayRecord;
import com.drariza.teachersclass.modular.play.entity.SubCourseList;
import com.drariza.teachersclass.modular.play.widget.HeaderAndFooterWrapper;
import com.drariza.teachersclass.modular.play.widget.MyLayoutManager;
import com.drariza.teachersclass.modular.play.widget.MyRecyclerView;
import com.drariza.teachersclass.modular.play.widget.SubCourseView;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系列课fragment
 */
public class SeriesLessonFragment extends LazyLoadFragment {
    /**
     * The generated injector assigns these view fields directly, so they are package-private
     * rather than private.
     */
    @InjectView(R.id.sublesson_loading)
    LoadingLayout sublesson_loading;
    @InjectView(R.id.ordinary_lv)
    MyRecyclerView ordinary_lv;//普通课
    @InjectView(R.id.series_lv)
    MyRecyclerView series_lv;//试听课
    @InjectView(R.id.sub_lv)
    MyRecyclerView sub_lv;//赠送课
    @InjectView(R.id.playrecord_ll)
    LinearLayout playrecord_ll;
    @InjectView(R.id.playrecord_tv)
    TextView playrecord_tv;
    /**
     * Each list is handed to its section's adapter; AnalysisData clears and refills the same list
     * objects instead of assigning new ones, then notifies the wrappers.
     */
    private List<SubCourseList> freeList;
    private List<SubCourseList> giftList;
    private List<SubCourseList> normalList;
    /**
     * Each wrapper stays null until its section is built by the matching set*List method, and
     * AnalysisData checks for that before notifying.
     */
    MyAdapter mordinaryAdapter;
    HeaderAndFooterWrapper mordinaryWrapper;
    MyAdapter mseriesAdapter;
    HeaderAndFooterWrapper mseriesWrapper;
    MyAdapter msubAdapter;
    HeaderAndFooterWrapper msubWrapper;
    /**
     * Holds the last play record read for this user and product; it is reread from
     * PlayRecordHelper wherever it is used.
     */
    PlayRecord playRecord;
    private int productId;
    /**
     * Sent with every sub-course request: false only when productType is exactly "Live", true for
     * any other value including a missing one.
     */
    private boolean contain_study = false;
    private String productType;
    /**
     * Label and arrow inside each section's expand/collapse footer, captured so the footer's click
     * handler can restyle them.
     */
    private TextView ordinary_open_close_tv;
    private ImageView ordinary_open_close_iv;
    private TextView series_open_close_tv;
    private ImageView series_open_close_iv;
    private TextView sub_open_close_tv;
    private ImageView sub_open_close_iv;
    private SubCourseView OrdinaryView;
    private SubCourseView SeriesView;
    private SubCourseView SubView;

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_serieslesson;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
        // getArguments() must not be null here; a missing "productId" key reads as 0 through
        // Bundle.getInt.
        productId = getArguments().getInt("productId");
        productType = getArguments().getString("productType");
        // Calling equals on the literal keeps a null productType from throwing and sends it down
        // the true branch.
        if ("Live".equals(productType)) {
            contain_study = false;
        } else {
            contain_study = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate so progress events stop reaching this fragment
        // once it is destroyed.
        EventBusUtil.unregister(this);
    }

    /**
     * Called by LazyLoadFragment; creating the lists here is what lets refreshFragment tell
     * whether a first load has begun.
     */
    @Override
    public void loadData() {
        freeList = new ArrayList<>();
        giftList = new ArrayList<>();
        normalList = new ArrayList<>();
        sublesson_loading.showLoading();
        // Retry re-shows the spinner and repeats the same request; the lists are cleared inside
        // AnalysisData, so a retry never duplicates items.
        sublesson_loading.setOnRestry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sublesson_loading.showLoading();
                getNetData();
            }
        });
        getNetData();
    }

    /***
     * 获取子系列课列表
     */
    private void getNetData() {
        // Success with items runs AnalysisData then setData; an empty response shows the empty
        // state; an error shows the error image with a retry button.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSubCourseList("All", productId, contain_study)).subscribe(new SimpleSubscriber<List<SubCourseList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                sublesson_loading.setErrorImg(R.mipmap.image_no_wu);
                sublesson_loading.showRetryButton();
                sublesson_loading.showError();
            }

            @Override
            public void call(List<SubCourseList> subCourseLists) {
                // When the response is empty, AnalysisData is not called, so the lists keep
                // whatever they held before.
                if (subCourseLists.size() > 0) {
                    AnalysisData(subCourseLists);
                    // AnalysisData has to run first because setData decides which sections to
                    // build from the list sizes it leaves behind.
                    setData();
                } else {
                    sublesson_loading.setEmptyImg(R.mipmap.image_no_wuneirong);
                    sublesson_loading.setEmptyText("");
                    sublesson_loading.showEmpty();
                }
            }
        });
    }

    /***
     * 刷新Fragment
     */
    private void refreshFragment() {
        // Same request as getNetData, but it only refills the lists and notifies sections that are
        // already built. A section whose list was empty at first load has no wrapper and is not
        // built here. setData is not called; the continue-play row is updated from the stored record.
        // Before loadData has created the lists there is nothing to refresh yet.
        if (freeList == null) {
            return;
        }
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSubCourseList("All", productId, contain_study)).subscribe(new SimpleSubscriber<List<SubCourseList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed refresh replaces whatever was on screen with the error state, and its
                // retry button runs getNetData, the full first-load path.
                sublesson_loading.setErrorImg(R.mipmap.image_no_wu);
                sublesson_loading.showRetryButton();
                sublesson_loading.showError();
            }

            @Override
            public void call(List<SubCourseList> subCourseLists) {
                if (subCourseLists.size() > 0) {
                    AnalysisData(subCourseLists);
                    // Reread because JumptoActivity may have written a newer record since the
                    // first load; the row is only shown or updated, never hidden, here.
                    playRecord = PlayRecordHelper.getInstance().getItem(SharedPreferenceUtils.getInstance().getUserId(), productId);
                    if (playRecord != null) {
                        playrecord_ll.setVisibility(View.VISIBLE);
                        playrecord_tv.setText("继续播放:\t" + playRecord.getTitle());
                    }
                } else {
                    sublesson_loading.setEmptyImg(R.mipmap.image_no_wuneirong);
                    sublesson_loading.setEmptyText("");
                    sublesson_loading.showEmpty();
                }
            }
        });
    }

    /**
     * 解析返回数据
     */
    private void AnalysisData(final List<SubCourseList> subCourseLists) {
        // Clearing first keeps repeated loads and refreshes from appending duplicates.
        freeList.clear();
        giftList.clear();
        normalList.clear();
        for (SubCourseList subCourse : subCourseLists) {
            // "Normal" items feed the 课程列表 section, "Free" items the 试听课 section and "Gift" items
            // the 赠送课 section; any other sort value is dropped.
            switch (subCourse.getSort()) {
                case "Normal":
                    freeList.add(subCourse);
                    break;
                case "Free":
                    giftList.add(subCourse);
                    break;
                case "Gift":
                    normalList.add(subCourse);
                    break;
            }
        }
        // Only sections already built have a wrapper, so a list that was empty at first load fills
        // silently without appearing on screen.
        if (mordinaryWrapper != null) {
            mordinaryWrapper.notifyDataSetChanged();
        }
        if (mseriesWrapper != null) {
            mseriesWrapper.notifyDataSetChanged();
        }
        if (msubWrapper != null) {
            msubWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 设置数据
     */
    private void setData() {
        // The resume row is shown only when a record exists for this user and productId; otherwise
        // it keeps the visibility set in the layout.
        if (PlayRecordHelper.getInstance().getItem(SharedPreferenceUtils.getInstance().getUserId(), productId) != null) {
            playrecord_ll.setVisibility(View.VISIBLE);
            playRecord = PlayRecordHelper.getInstance().getItem(SharedPreferenceUtils.getInstance().getUserId(), productId);
            playrecord_tv.setText("继续播放:\t" + playRecord.getTitle());
        }
        // A section is built only for a non-empty list, so its RecyclerView stays at the layout's
        // visibility when there are no items of that sort.
        if (freeList.size() != 0) {
            setOrdinaryList();
        }
        if (giftList.size() != 0) {
            setSeriesList();
        }
        if (normalList.size() != 0) {
            setSubList();
        }
        sublesson_loading.showContent();
    }

    /***
     * 设置普通课列表
     */
    public void setOrdinaryList() {
        // Builds the 课程列表 section over freeList: a header with a sort toggle, the item adapter,
        // and an expand/collapse footer.
        ordinary_lv.setVisibility(View.VISIBLE);
        OrdinaryView = new SubCourseView(getActivity());
        OrdinaryView.setTitleText("课程列表");
        OrdinaryView.setMyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the header arrow's selected state only changes its look; the order
                // change comes from reversing freeList in place below.
                if (OrdinaryView.updata_img.isSelected()) {
                    OrdinaryView.updata_img.setSelected(false);
                } else {
                    OrdinaryView.updata_img.setSelected(true);
                }
                // Because the list itself is reversed, adapter positions and the
                // freeList.get(position) lookup on click both follow the new order.
                Collections.reverse(freeList);
                mordinaryWrapper.notifyDataSetChanged();
            }
        });
        mordinaryAdapter = new MyAdapter(getActivity(), freeList);
        // Starts collapsed. The footer that flips this flag is added only for more than three
        // items, e.g. four items get a footer and three do not.
        mordinaryAdapter.setShowAll(false);
        mordinaryAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(freeList.get(position));
            }
        });

        // The wrapper puts the header view above the adapter's rows and the optional footer below
        // them, so it, not the adapter, is set on the RecyclerView.
        mordinaryWrapper = new HeaderAndFooterWrapper<>(mordinaryAdapter);
        // Inflated and given a click listener even when it is not added, so the two footer fields
        // below are never null.
        final View footView1 = LayoutInflater.from(getActivity()).inflate(R.layout.open_details, null, false);
        mordinaryWrapper.addHeaderView(OrdinaryView);
        if (freeList.size() > 3) {
            mordinaryWrapper.addFootView(footView1);
        }
        MyLayoutManager layoutManager = new MyLayoutManager(getActivity());
        // Each section gets its own layout manager with scrolling turned off.
        layoutManager.setScrollEnabled(false);
        ordinary_lv.setLayoutManager(layoutManager);
        ordinary_lv.setAdapter(mordinaryWrapper);
        ordinary_open_close_tv = (TextView) footView1.findViewById(R.id.open_close_tv);
        ordinary_open_close_iv = (ImageView) footView1.findViewById(R.id.open_close_iv);
        footView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanded state shows "收起详情" in gray3 with the schedule_more_n icon; collapsed
                // state shows "展开详情" in colorPrimary with schedule_more_s.
                if (mordinaryAdapter.isShowAll()) {
                    ordinary_open_close_tv.setText("展开详情");
                    ordinary_open_close_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    ordinary_open_close_iv.setImageResource(R.mipmap.schedule_more_s);
                    mordinaryAdapter.setShowAll(false);
                } else {
                    ordinary_open_close_tv.setText("收起详情");
                    ordinary_open_close_tv.setTextColor(getResources().getColor(R.color.gray3));
                    ordinary_open_close_iv.setImageResource(R.mipmap.schedule_more_n);
                    mordinaryAdapter.setShowAll(true);
                }
                // The wrapper is notified because it is the adapter attached to ordinary_lv.
                mordinaryWrapper.notifyDataSetChanged();
            }
        });
    }

    /***
     * 设置试听课列表
     */
    public void setSeriesList() {
        // Same construction as setOrdinaryList, applied to giftList and the 试听课 section.
        series_lv.setVisibility(View.VISIBLE);
        SeriesView = new SubCourseView(getActivity());
        SeriesView.setTitleText("试听课");
        SeriesView.setMyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SeriesView.updata_img.isSelected()) {
                    SeriesView.updata_img.setSelected(false);
                } else {
                    SeriesView.updata_img.setSelected(true);
                }
                Collections.reverse(giftList);
                mseriesWrapper.notifyDataSetChanged();
            }
        });
        mseriesAdapter = new MyAdapter(getActivity(), giftList);
        mseriesAdapter.setShowAll(false);
        mseriesAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // giftList holds the "Free" items, so startActivity opens these without the join
                // check.
                startActivity(giftList.get(position));
            }
        });
        mseriesWrapper = new HeaderAndFooterWrapper<>(mseriesAdapter);
        final View footView1 = LayoutInflater.from(getActivity()).inflate(R.layout.open_details, null, false);
        mseriesWrapper.addHeaderView(SeriesView);
        if (giftList.size() > 3) {
            mseriesWrapper.addFootView(footView1);
        }
        MyLayoutManager layoutManager = new MyLayoutManager(getActivity());
        layoutManager.setScrollEnabled(false);
        series_lv.setLayoutManager(layoutManager);
        series_lv.setAdapter(mseriesWrapper);
        // Unlike the other two sections, this one notifies its wrapper right after attaching it.
        mseriesWrapper.notifyDataSetChanged();
        series_open_close_tv = (TextView) footView1.findViewById(R.id.open_close_tv);
        series_open_close_iv = (ImageView) footView1.findViewById(R.id.open_close_iv);
        footView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mseriesAdapter.isShowAll()) {
                    series_open_close_tv.setText("展开详情");
                    series_open_close_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    series_open_close_iv.setImageResource(R.mipmap.schedule_more_s);
                    mseriesAdapter.setShowAll(false);
                } else {
                    series_open_close_tv.setText("收起详情");
                    series_open_close_tv.setTextColor(getResources().getColor(R.color.gray3));
                    series_open_close_iv.setImageResource(R.mipmap.schedule_more_n);
                    mseriesAdapter.setShowAll(true);
                }
                mseriesWrapper.notifyDataSetChanged();
            }
        });
    }

    /***
     * 设置赠送课列表
     */
    public void setSubList() {
        // Same construction as setOrdinaryList, applied to normalList and the 赠送课 section.
        sub_lv.setVisibility(View.VISIBLE);
        SubView = new SubCourseView(getActivity());
        SubView.setTitleText("赠送课");
        SubView.setMyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SubView.updata_img.isSelected()) {
                    SubView.updata_img.setSelected(false);
                } else {
                    SubView.updata_img.setSelected(true);
                }
                Collections.reverse(normalList);
                msubWrapper.notifyDataSetChanged();
            }
        });
        msubAdapter = new MyAdapter(getActivity(), normalList);
        msubAdapter.setShowAll(false);
        msubAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(normalList.get(position));
            }
        });


        msubWrapper = new HeaderAndFooterWrapper<>(msubAdapter);
        final View footView1 = LayoutInflater.from(getActivity()).inflate(R.layout.open_details, null, false);
        msubWrapper.addHeaderView(SubView);
        // The same more-than-three rule decides whether this section gets its footer.
        if (normalList.size() > 3) {
            msubWrapper.addFootView(footView1);
        }
        MyLayoutManager layoutManager = new MyLayoutManager(getActivity());
        layoutManager.setScrollEnabled(false);
        sub_lv.setLayoutManager(layoutManager);
        sub_lv.setAdapter(msubWrapper);
        sub_open_close_tv = (TextView) footView1.findViewById(R.id.open_close_tv);
        sub_open_close_iv = (ImageView) footView1.findViewById(R.id.open_close_iv);
        footView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msubAdapter.isShowAll()) {
                    sub_open_close_tv.setText("展开详情");
                    sub_open_close_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    sub_open_close_iv.setImageResource(R.mipmap.schedule_more_s);
                    msubAdapter.setShowAll(false);
                } else {
                    sub_open_close_tv.setText("收起详情");
                    sub_open_close_tv.setTextColor(getResources().getColor(R.color.gray3));
                    sub_open_close_iv.setImageResource(R.mipmap.schedule_more_n);
                    msubAdapter.setShowAll(true);
                }
                msubWrapper.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds a SubCourseList from the stored play record so the resume row goes through
     * startActivity, including its join check, like an item click.
     */
    @OnClick({R.id.playrecord_ll})
    public void ViewOnclick(View view) {
        switch (view.getId()) {
            case R.id.playrecord_ll:
                PlayRecord playRecord = PlayRecordHelper.getInstance().getItem(SharedPreferenceUtils.getInstance().getUserId(), productId);
                SubCourseList subCourseList = new SubCourseList();
                subCourseList.setProductId(playRecord.getProductId());
                subCourseList.setContentType(playRecord.getContentType());
                subCourseList.setProductType(playRecord.getProductType());
                subCourseList.setKind(playRecord.getKind());
                subCourseList.setTitle(playRecord.getTitle());
                subCourseList.setSort(playRecord.getSort());
                startActivity(subCourseList);
                break;
        }
    }

    /****
     * EventBus 返回播放进度
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayBack(BaseEventEntity<PlayEventBusEntity> entity) {
        // A null event and any event type other than EVENT_TYPE_PROGRESS are ignored.
        if (entity != null) {
            switch (entity.getEventType()) {
                case EVENT_TYPE_PROGRESS:
                    refreshFragment();
                    break;
            }
        }
    }

    /**
     * Overloads the framework's startActivity by parameter type; only calls passing a
     * SubCourseList reach this method. "Free" items always open; other sorts open only when
     * SeriesLessonActivity.isJoin is true, otherwise a toast with R.string.signwarn is shown.
     */
    private void startActivity(SubCourseList subCourseList) {
        if ("Free".equals(subCourseList.getSort())) {
            JumptoActivity(subCourseList);
        } else {
            if (SeriesLessonActivity.isJoin) {
                JumptoActivity(subCourseList);
            } else {
                ToastUtil.showToast(getResources().getString(R.string.signwarn));
            }
        }
    }

    public void JumptoActivity(SubCourseList subCourseList) {
        // The play record is written only when a user id is stored; the jump below happens either
        // way.
        if (!TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getUserId())) {
            // One record per user and parent product: its parentId is productId and its productId
            // is the chosen sub-course, updated in place if present, added otherwise.
            PlayRecord playRecord = PlayRecordHelper.getInstance().getItem(SharedPreferenceUtils.getInstance().getUserId(), productId);
            if (playRecord != null) {
                playRecord.setUserId(SharedPreferenceUtils.getInstance().getUserId());
                playRecord.setParentId(productId);
                playRecord.setProductId(subCourseList.getProductId());
                playRecord.setContentType(subCourseList.getContentType());
                playRecord.setProductType(subCourseList.getProductType());
                playRecord.setKind(subCourseList.getKind());
                playRecord.setTitle(subCourseList.getTitle());
                playRecord.setSort(subCourseList.getSort());
                PlayRecordHelper.getInstance().updataItem(playRecord);
            } else {
                playRecord = new PlayRecord();
                playRecord.setUserId(SharedPreferenceUtils.getInstance().getUserId());
                playRecord.setParentId(productId);
                playRecord.setProductId(subCourseList.getProductId());
                playRecord.setContentType(subCourseList.getContentType());
                playRecord.setProductType(subCourseList.getProductType());
                playRecord.setKind(subCourseList.getKind());
                playRecord.setTitle(subCourseList.getTitle());
                playRecord.setSort(subCourseList.getSort());
                PlayRecordHelper.getInstance().addItem(playRecord);
            }
        }
        // The player receives the parent product id, the sub-course's identity fields, the current
        // join flag and the user's study rate for that sub-course.
        JumpToUtil jumpToUtil = new JumpToUtil<>();
        jumpToUtil.setParentId(productId);
        jumpToUtil.setProductId(subCourseList.getProductId());
        jumpToUtil.setContentType(subCourseList.getContentType());
        jumpToUtil.setProductType(subCourseList.getProductType());
        jumpToUtil.setKind(subCourseList.getKind());
        jumpToUtil.setmIsJoin(SeriesLessonActivity.isJoin);
        jumpToUtil.setUserStudyRate(subCourseList.getUserStudyRate());
        jumpToUtil.startActivity();
    }
}
