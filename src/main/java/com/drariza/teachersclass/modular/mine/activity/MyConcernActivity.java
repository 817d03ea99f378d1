/*
 * Shows the user's followed teachers in a paged list with pull-to-refresh and load-more. Each row
 * can toggle its follow state or open the teacher's page. Enter binds the views, then calls init,
 * loadData and setEvent in that order: init creates concernList, loadData wraps it in the adapter
 * and asks for the first page, and setEvent needs that adapter to attach its listeners. The
 * adapter and every callback share the one concernList, and each list response appends to it. A
 * follow toggle keeps the tapped holder and position in fields until the server answers.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.mine.adapter.ConcernAdapter;
import com.drariza.teachersclass.modular.mine.entity.TeacherInfoEntity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemViewClick;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注注意页面时间打点pageId：142
 */
@Route(path = "/mine/MyConcernActivity")
public class MyConcernActivity extends BaseActivity {

    @InjectView(R.id.concern_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.concern_spring)
    SpringView springView;
    @InjectView(R.id.concern_none_iv)
    ImageView iv_none;
    private Context context;
    private ConcernAdapter concernAdapter;
    /**
     * Set by either SpringView gesture so the response knows to end that gesture's animation. The
     * initial load in loadData leaves it false.
     */
    private boolean isRefresh = false;
    private List<TeacherInfoEntity> concernList;
    /**
     * Page size sent with every getFollowList request.
     */
    private static final int pageCount = 10;
    /**
     * 删除一个关注时，需要改变此item状态
     */
    private RecyclerView.ViewHolder ItemView;
    /**
     * Position paired with ItemView. It is reset to 0 after a successful toggle.
     */
    private int index;

    @Override
    protected int setLayout() {
        return R.layout.activity_concern_layout;
    }

    @Override
    protected void Enter() {

        // Sets the inherited page id and collect flag before anything else runs. setEvent later
        // passes pageId to BuriedParamsUtils.
        pageId="142";
        isCollect=true;

        this.context = this;
        // Must run before init, which dereferences springView and recyclerView.
        ButterKnife.inject(this);
        init();
        loadData();
        setEvent();
    }

    @Override
    public void setEvent() {

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Empties the list before requesting from row 0, so the response replaces the old
                // entries instead of appending duplicates.
                concernList.clear();
                concernAdapter.notifyDataSetChanged();
                getConcernList(0);
            }

            @Override
            public void onLoadmore() {
                isRefresh = true;
                // Paging is keyed by the last item's row number. If the last row is 20, this
                // requests getFollowList(20, 10); with an empty list it requests from 0.
                int lastRow = 0;
                if (concernList.size() > 0) {
                    lastRow = concernList.get(concernList.size() - 1).getRowNum();
                }
                getConcernList(lastRow);
            }
        });
        //关注/取消关注
        concernAdapter.setOnItemViewClick(new RecyclerItemViewClick() {
            @Override
            public void onItemViewClick(RecyclerView.ViewHolder view, int position) {
                // The position indexes concernList directly, which matches the rows because the
                // adapter shows this same list.
                TeacherInfoEntity teacherInfo = concernList.get(position);
                if (teacherInfo != null) {
                    // Kept so the asynchronous reply in operation can update this row. A second
                    // tap before that reply overwrites both fields.
                    ItemView = view;
                    index = position;
                    operation(teacherInfo);//切换关注状态(请求服务器)
                }
            }
        });
        //教师详情
        concernAdapter.setOnItemClick(new RecyclerItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                TeacherInfoEntity teacherInfo = concernList.get(position);
                if (teacherInfo != null) {

                    ARouter.getInstance()
                            .build("/home/lecturer")
                            .withInt("teacher_id", teacherInfo.getTeacherId())
                            .navigation();

                }
            }
        });

        // Registers the back button with pageId and code "01" for the buried-point parameters.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back,pageId, "01","",true);
    }

    @Override
    public void init() {
        tv_title.setText("我的关注");
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this instance in loadData, so concernList must be replaced nowhere,
        // only cleared or appended to.
        concernList = new ArrayList<TeacherInfoEntity>();
    }

    @Override
    public void loadData() {
        concernAdapter = new ConcernAdapter(context, concernList);
        recyclerView.setAdapter(concernAdapter);
        getConcernList(0);

    }

    /**
     * 获取关注列表
     */
    private void getConcernList(final int lastRow) {

        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL)
                .getFollowList(lastRow,pageCount))
                .subscribe(new SimpleSubscriber<List<TeacherInfoEntity>>() {
                    @Override
                    public void call(List<TeacherInfoEntity> teacherInfoEntities) {
                        // Always appends; a refresh relies on onRefresh having cleared the list
                        // first.
                        concernList.addAll(teacherInfoEntities);
                        concernAdapter.notifyDataSetChanged();
                        // The empty state appears only when the first page returns nothing
                        // (lastRow 0 and size 0). An empty later page keeps the list visible.
                        if (lastRow == 0 && concernList.size() == 0) {
                            iv_none.setVisibility(View.VISIBLE);
                            springView.setVisibility(View.GONE);
                        } else {
                            // Undoes the empty state if an earlier empty first page had shown it.
                            if (iv_none.getVisibility() == View.VISIBLE) {
                                iv_none.setVisibility(View.GONE);
                                springView.setVisibility(View.VISIBLE);
                            }
                        }
                        // Ends the header or footer animation only for loads started by a gesture.
                        if (isRefresh) {
                            springView.onFinishFreshAndLoad();
                            isRefresh = false;
                        }
                    }
                });
    }

    /**
     * 关注/取消关注
     */
    private void operation(TeacherInfoEntity teacherInfo) {
        String status;
        // The sent status is the target state: a followed teacher is sent "Cancelled", and an
        // unfollowed one is sent "Normal".
        if (teacherInfo.isFollow) {
            status = "Cancelled";
        } else {
            status = "Normal";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", -1);
        params.put("operateType","Follow");
        params.put("status", status);
        params.put("productType", "Teacher");//老师
        params.put("productId", teacherInfo.getTeacherId());

        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL)
                .operation(params))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        // On "Success" the adapter flips the stored row. Otherwise the server
                        // message is shown as a toast, and ItemView and index keep their values
                        // until the next tap.
                        if (baseModel.getResult().equals("Success")){
                            concernAdapter.toggleConcern(ItemView,index);
                            ItemView = null;
                            index = 0;
                        }else {
                            ToastUtil.showShort(context,baseModel.getMessage());
                        }
                    }
                });
    }
}
