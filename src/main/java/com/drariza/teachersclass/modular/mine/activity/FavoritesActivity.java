/*
 * Lists the user's favorites with pull-to-refresh and load-more paging, and lets the user delete
 * them one at a time by swipe or in bulk from an edit bar. Enter binds views, then init creates
 * the lists and starts the first fetch, and setEvent wires up refresh, select-all, the edit toggle
 * and delete. Each fetch appends to favoriteList, the list handed to the adapter; initData creates
 * the adapter on the first response and only redraws it afterwards. selectList tracks the checked
 * entries and is reset whenever select-all or edit mode is turned off.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.mine.adapter.FavoriteAdapter;
import com.drariza.teachersclass.modular.mine.entity.FavoriteEntity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemViewClick;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/FavoritesActivity")
public class FavoritesActivity extends BaseActivity {

    @InjectView(R.id.favorite_spring)
    SpringView springView;

    @InjectView(R.id.favorite_recycler)
    RecyclerView recyclerView;

    @InjectView(R.id.favorite_all_tv)
    TextView tv_checkAll;

    @InjectView(R.id.favorite_delete_tv)
    TextView tv_delete;

    @InjectView(R.id.favorite_none_iv)
    ImageView iv_none;

    @InjectView(R.id.favorite_edit_ll)
    LinearLayout ll_edit;

    //分页加载，下拉刷新
    private List<FavoriteEntity> favoriteList;

    //选中数组
    private List<FavoriteEntity> selectList;

    /**
     * True while the edit bar is shown; taps on items then change the selection instead of opening
     * the product.
     */
    private boolean isEdit = false;

    /**
     * Flipped by the select-all button, and cleared by any single uncheck or by toggling edit
     * mode. When it is set, deleteFavorite sends no ids.
     */
    private boolean isSelectAll = false;

    private Context context;

    private FavoriteAdapter favoriteAdapter;

    /**
     * Set by either SpringView gesture so that the next response closes the loading indicator; the
     * first load leaves it false.
     */
    private boolean isRefresh = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_favorites_layout;
    }

    @Override
    protected void Enter() {
        this.pageId="149";
        this.isCollect=true;
        context = this;
        // Binding must come before init, which configures springView and recyclerView.
        ButterKnife.inject(this);

        init();
        setEvent();
    }

    @Override
    public void setEvent() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list and redraws at once, then fetches from row 0, so the
                // response becomes the whole list.
                favoriteList.clear();
                if (favoriteAdapter != null)
                    favoriteAdapter.notifyDataSetChanged();
                isRefresh = true;
                getData(0);

            }

            @Override
            public void onLoadmore() {
                isRefresh = true;
                // Paging is keyed by the last item's row number. For example, if the last entry
                // has rowNum 20, getData(20) asks for the next 10. An empty list falls back to 0,
                // the same as the first load.
                int rowNum = 0;
                if (favoriteList.size() > 0) {
                    rowNum = favoriteList.get(favoriteList.size() - 1).getRowNum();
                }
                getData(rowNum);
            }
        });

        //点击全选
        tv_checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换全选状态
                isSelectAll = !isSelectAll;
                // The adapter is null until the first response arrives. selectList then becomes a
                // copy of every loaded entry, or is emptied.
                if (favoriteAdapter != null)
                    favoriteAdapter.selectAll(isSelectAll);
                if (isSelectAll) {
                    selectList.clear();
                    selectList.addAll(favoriteList);
                } else {
                    selectList.clear();
                }
            }
        });

        /**
         * 右侧管理，取消管理
         */
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch reads isEdit before it is flipped below, so the label shows the next
                // available action: "管理" after leaving edit mode, "取消" after entering it.
                if (isEdit) {
                    right_tv.setText("管理");
                    ll_edit.setVisibility(View.GONE);
                } else {
                    right_tv.setText("取消");
                    ll_edit.setVisibility(View.VISIBLE);
                }
                //需要将全选状态重置
                if (isSelectAll) {
                    isSelectAll = false;
                    selectList.clear();
                    if (favoriteAdapter != null)
                        favoriteAdapter.selectAll(isSelectAll);
                }
                // The flip comes after the reset above, so select-all is cleared on both entering
                // and leaving edit mode.
                isEdit = !isEdit;

                // The adapter keeps its own edit state and must be toggled here to stay in step
                // with isEdit.
                if (favoriteAdapter != null)
                    favoriteAdapter.setEditToggle();
            }
        });

        //删除收藏
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFavorite();
            }
        });
        // The back button and the manage button are tagged with element codes 01 and 02 under this
        // page id.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(right_ll, pageId, "02", "", true);
    }

    @Override
    public void init() {

        tv_title.setText("我的收藏");

        // The manage button starts visible and is hidden again if the first page comes back empty.
        right_ll.setVisibility(View.VISIBLE);
        right_tv.setText("管理");
        favoriteList = new ArrayList<>();
        selectList = new ArrayList<>();

        //设置SpringView
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //取消RecyclerView局部刷新会闪的问题，主要是条目会被新条目盖上
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        //第一次加载
        getData(0);
    }

    /**
     * 首次创建适配器，之后刷新列表
     */
    public void initData() {
        if (favoriteAdapter == null) {
            // The adapter receives favoriteList itself, so entries appended by later fetches
            // appear after notifyDataSetChanged.
            favoriteAdapter = new FavoriteAdapter(context, favoriteList);
            recyclerView.setAdapter(favoriteAdapter);
            favoriteAdapter.setOnItemClick(new RecyclerItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes favoriteList, the same list the adapter displays.
                    FavoriteEntity entity = favoriteList.get(position);

                    if (!isEdit) {
                        // Outside edit mode a tap opens the product, using its id and type.
                        new JumpToUtil<>(context, entity.getProductId(), entity.getProductType()).jumToPage();
                    } else {
                        // In edit mode, a checked entry is added to selectList; an unchecked one
                        // is removed, and any uncheck ends select-all.
                        if (entity.isChecked) {
                            selectList.add(entity);
                        } else {
                            selectList.remove(entity);
                            isSelectAll = false;
                        }
                    }
                }
            });

            //删除收藏
            favoriteAdapter.setOnOperationClick(new RecyclerItemViewClick() {
                @Override
                public void onItemViewClick(RecyclerView.ViewHolder holder, int position) {

                    // Swipe deletion goes through slideDelete with the row position.
                    slideDelete(position);

                }
            });
        } else {
            favoriteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取收藏列表
     */
    private void getData(final int lastRow) {
        // Requests a page of at most 10 favorites, starting from lastRow.
        RxFactory.compose2(ApiServiceImpl
                .getApiService(URLs.HTTP_URL)
                .getFavoriteList(true, lastRow, 10))
                .subscribe(new SimpleSubscriber<List<FavoriteEntity>>() {
                    @Override
                    public void call(List<FavoriteEntity> favoriteEntitys) {
                        // Results are appended; a refresh has already cleared the list before this
                        // point.
                        favoriteList.addAll(favoriteEntitys);
                        //没有收藏数据展示空页面
                        if (lastRow == 0 && favoriteList.size() == 0) {
                            // Only a first-page request that leaves the list empty shows the empty
                            // image and hides the list and the manage button.
                            iv_none.setVisibility(View.VISIBLE);
                            springView.setVisibility(View.GONE);
                            right_ll.setVisibility(View.INVISIBLE);
                        } else if (iv_none.getVisibility() == View.VISIBLE) {
                            // A later response that misses that condition while the empty image is
                            // up restores the list and the manage button.
                            iv_none.setVisibility(View.GONE);
                            springView.setVisibility(View.VISIBLE);
                            right_ll.setVisibility(View.VISIBLE);
                        }

                        initData();
                        // The flag is reset before finishing, so the next initial-style load does
                        // not call onFinishFreshAndLoad again.
                        if (isRefresh) {
                            isRefresh = false;
                            springView.onFinishFreshAndLoad();
                        }
                    }
                });
    }

    /**
     * 左滑删除
     */
    private void slideDelete(final int position) {
        final FavoriteEntity entity = favoriteList.get(position);
        if (entity != null) {
            List<Integer> params = new ArrayList<>();
            // The product id is parsed as an Integer; a non-numeric id throws
            // NumberFormatException before any request is made.
            params.add(Integer.valueOf(entity.getProductId()));
            RxFactory.compose2(ApiServiceImpl
                    .getApiService(URLs.HTTP_URL)
                    .deleteCollects(params))
                    .subscribe(new SimpleSubscriber<BaseModel>() {
                        @Override
                        public void call(BaseModel baseModel) {
                            // Only a "Success" result removes the row through the adapter; the
                            // server message is shown either way.
                            if (baseModel.getResult().equals("Success")) {
                                favoriteAdapter.removerItem(position);
                            }
                            ToastUtil.showShort(context, baseModel.getMessage());
                        }
                    });
        }
    }

    /**
     * 删除收藏列表
     */
    private void deleteFavorite() {
        //删除指定收藏
        if (selectList != null && selectList.size() < 1) {
            // With nothing selected, no request is sent.
            return;
        }

        List<Integer> params = new ArrayList<>();
        // When select-all is on, the id list stays empty and the request is sent with no ids.
        if (!isSelectAll) {
            for (FavoriteEntity entity : selectList) {
                params.add(Integer.valueOf(entity.getProductId()));
            }
        }
        RxFactory.compose2(ApiServiceImpl
                .getApiService(URLs.HTTP_URL)
                .deleteCollects(params))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        if (baseModel.getResult().equals("Success")) {
                            // Entries are removed from the shown list by equality with the
                            // selection, and the selection is emptied only after a successful
                            // result.
                            favoriteList.removeAll(selectList);
                            favoriteAdapter.notifyDataSetChanged();
                            selectList.clear();
                        }
                        ToastUtil.showShort(context, baseModel.getMessage());
                    }
                });

    }
}
