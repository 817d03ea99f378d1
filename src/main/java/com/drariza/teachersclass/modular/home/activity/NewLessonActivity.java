/*
 * Shows a paged list of lessons from HomeHelper.getTodayNewLessons, with pull-to-refresh and
 * load-more. onCreate binds the views, wires SpringView and the adapter, then loads page one. A
 * refresh restarts paging at row 0, and load-more continues from the rowNum of the last loaded
 * item. Each request sets the loading flag, so no second request starts until the subscriber's
 * call or onError clears it. Results land in the items list the adapter was given at construction,
 * and after the first page setData may insert a dated placeholder at its head.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.home.adapter.NewLessonDelegateAdapter;
import com.drariza.teachersclass.modular.home.dao.HomeHelper;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.entity.EmptyNewLessonEntity;
import com.drariza.teachersclass.modular.home.entity.NewLessonEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/home/newLesson")
public class NewLessonActivity extends BaseActivity implements HomeItemClickListener {

    @InjectView(R.id.left_iv)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.springView)
    SpringView springView;
    @InjectView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private NewLessonDelegateAdapter delegateAdapter;
    /**
     * Row number sent to the server as the paging cursor; it is 0 for the first page.
     */
    protected int lastRow = 0;
    /**
     * Count of responses received since the last reset: at 0 the next result replaces items, and
     * at 1 the first page has just been applied.
     */
    protected int pageIndex = 0;
    protected int pageSize = 10;//每页展示的数量
    private List<DisplayableItem> items = new ArrayList<DisplayableItem>();
    private boolean loading = false;//请求进行中

    @Override
    protected int setLayout() {
        return R.layout.activity_new_lesson;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Route injection and view binding must both finish before initView touches tvTitle and
        // the other bound fields.
        ARouter.getInstance().inject(this);
        ButterKnife.inject(this);
        initView();
        init();
    }


    private void initView() {
        tvTitle.setText("今日新课");
        loadingLayout.showLoading();
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getFirstPage();
                // This closes the header or footer right away, without waiting for the request
                // started just above.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                getMore();
                springView.onFinishFreshAndLoad();
            }
        });
        setAdapter();
    }

    private void setAdapter() {
        delegateAdapter = new NewLessonDelegateAdapter(this, items,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(delegateAdapter);
    }


    @Override
    protected void Enter() {

    }

    @Override
    public void init() {
        getFirstPage();
    }

    private void getFirstPage() {
        if (loading) {
            return;
        }
        pageIndex = 0;
        lastRow = 0;
        initData(lastRow);
    }

    private void getMore() {
        // With no items there is no last row to continue from, so load-more does nothing until a
        // first page has arrived.
        if (loading || items.isEmpty()) {
            return;
        }
        // The last item is cast to NewLessonEntity, and its rowNum becomes the cursor for the next
        // page.
        lastRow = ((NewLessonEntity) items.get(items.size() - 1)).getRowNum();
        initData(lastRow);
    }

    private void initData(int lastRow) {
        loading = true;
        SimpleSubscriber<List<NewLessonEntity>> simpleSubscriber = new SimpleSubscriber<List<NewLessonEntity>>() {

            @Override
            public void call(List<NewLessonEntity> newLessonEntities) {
                loading = false;
                loadingLayout.showContent();
                List<NewLessonEntity> resultList = new ArrayList<>();
                resultList.addAll(newLessonEntities);
                // Items are cleared only when a page-zero response arrives, so during a refresh
                // the old list stays visible until new data replaces it.
                if (resultList.size() > 0) {
                    if (pageIndex == 0) {
                        items.clear();
                    }
                } else {
                    if (pageIndex == 0) {
                        items.clear();
                        loadingLayout.showEmpty();
                    } else {
                        ToastUtil.showToast("没有更多");
                    }
                }
                // pageIndex rises even for an empty later page, so it returns to 0 only through
                // getFirstPage.
                pageIndex++;
                items.addAll(resultList);
                setData(items);
            }


            @Override
            public void onError(Throwable e) {
                // Clearing the flag here lets a later refresh or load-more retry.
                loading = false;
                loadingLayout.showContent();
                loadingLayout.showError();
            }
        };
        HomeHelper.getHelper().getTodayNewLessons(simpleSubscriber, lastRow, pageSize);
    }

    private void setData(List<DisplayableItem> items) {
        /*
         * 判断时间
         * 如果第一条数据的日期与当前日期相同，就不添加占位的时间条目；
         * 否则，添加一条时间占位条目。
         * */
        String currentDateString = DateUtil.dateToString(new Date(),"yyyyMMdd");
        try {
            // pageIndex is 1 only right after the first response, so the placeholder is considered
            // once per refresh, and only for a non-empty list.
            if (pageIndex == 1 && !items.isEmpty()){//第一次获取数据
                long currentLongDate = DateUtil.stringToLong(currentDateString,"yyyyMMdd");
                NewLessonEntity firstLessonEntity = (NewLessonEntity) items.get(0);
                String firstLessonStartTime = firstLessonEntity.getOnlineTime();
                // The first lesson's onlineTime, in yyyy-MM-dd HH:mm:ss.SSS form, is cut to its
                // yyyyMMdd day and parsed, so the two longs compare whole days.
                long time = DateUtil.stringToLong(DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS","yyyyMMdd",firstLessonStartTime),"yyyyMMdd");
                if (currentLongDate != time){
                    EmptyNewLessonEntity emptyLesson = new EmptyNewLessonEntity();
                    emptyLesson.setOnlineTime(currentDateString);
                    items.add(0,emptyLesson);
                }
            }
        } catch (ParseException e) {
            // A parse failure skips the placeholder, and the list is still handed to the adapter
            // below.
            e.printStackTrace();
        }
        delegateAdapter.setData(items);
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        new JumpToUtil<>(this,o).jumToPage();

    }

    @Override
    public void onItemLongClick(View view, Object o, int position) {

    }
}
