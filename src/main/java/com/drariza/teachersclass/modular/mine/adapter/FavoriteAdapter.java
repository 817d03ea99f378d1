/*
 * Shows a list of favorited courses in a RecyclerView, where each row can slide open to show a
 * delete button. One edit flag decides how rows behave. In edit mode a check icon is shown,
 * sliding is off, and tapping a row flips the entity's isChecked. Outside edit mode the icon is
 * hidden and sliding works. Row taps and delete taps go to listeners the caller sets, and
 * selectAll and removerItem change the caller's list in place. Slide state changes from every row
 * are passed to one SlideManager that the adapter owns.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.entity.FavoriteEntity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemViewClick;
import com.drariza.teachersclass.modular.mine.widget.SlideLayout;
import com.drariza.teachersclass.modular.mine.widget.SlideManager;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.widget.RoundTransform;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteHolder> {

    /**
     * The caller's list is held by reference, so selectAll and removerItem change that same list
     * and the caller sees the changes.
     */
    private List<FavoriteEntity> favoriteList;
    private Context context;
    /**
     * Built once in the constructor and reused for every cover load. It rounds the corners with a
     * radius argument of 2.0 and shows the same placeholder image while loading and on error.
     */
    private RequestOptions roundTransform;
    private RecyclerItemViewClick recyclerItemViewClick;
    private RecyclerItemClick recyclerItemClick;
    //编辑状态 默认不可编辑
    private boolean isEdit = false;
    //侧滑控件管理器
    private SlideManager manager;

    public FavoriteAdapter(Context context, List<FavoriteEntity> favoriteList) {
        this.context = context;
        this.favoriteList = favoriteList;
        manager = new SlideManager();
        roundTransform = RequestOptions.bitmapTransform(new RoundTransform(2.0F))
                .placeholder(R.mipmap.image_place_holder2)
                .error(R.mipmap.image_place_holder2);
    }

    @Override
    public FavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout root's layout_ attributes are applied.
        FavoriteHolder holder = new FavoriteHolder(LayoutInflater.from(context).inflate(R.layout.favorites_item_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final FavoriteHolder holder, final int position) {
        // The bind-time position only picks the entity. The click listeners below read the
        // holder's position when tapped, because the row may have moved since it was bound.
        final FavoriteEntity favorite = favoriteList.get(position);
        if (favorite != null) {
            // Both branches set the check icon and the slide setting every time, because a holder
            // may be reused from a row that was bound in the other mode.
            if (isEdit) { //编辑模式--选中按钮可用  滑动删除不可用
                holder.iv_check.setVisibility(View.VISIBLE);
                holder.slideLayout.setSlideEnable(false);
                //根据开关设置选中图标
                if (favorite.isChecked){
                    holder.iv_check.setImageResource(R.mipmap.my_collect_btn_s);
                }else {
                    holder.iv_check.setImageResource(R.mipmap.my_collect_btn_n);
                }
            } else { //正常模式--选中按钮不可用  滑动删除可用
                holder.iv_check.setVisibility(View.GONE);
                holder.slideLayout.setSlideEnable(true);
            }

            //加载封面
            Glide.with(context)
                    .load(favorite.getCoverImage())
                    .apply(roundTransform)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.noAnimation())
                    .into(holder.iv_cover);

            //设置标题
            holder.tv_title.setText(favorite.getTitle());
            //设置简介
            holder.tv_info.setText(StringUtil.checkNullStr(favorite.getIntro()));
            //设置播放量
            holder.tv_hearing.setText(String.valueOf(favorite.getPlayCnt()));
            //设置课程个数
            String count;
            // The play count above goes through String.valueOf because TextView.setText with an
            // int would look up a string resource. A child count of 0 or less is shown as one
            // lesson: childCnt 3 gives 共3课, and childCnt 0 gives 共1课.
            if (favorite.getChildCnt() > 0) {
                count = "共" + favorite.getChildCnt() + "课";
            } else {
                count = "共1课";
            }
            holder.tv_count.setText(count);
            //状态
            if (favorite.isUserJoin()){ //已加入
                holder.iv_join.setVisibility(View.VISIBLE);
            }else { //未加入
                holder.iv_join.setVisibility(View.GONE);
            }

            //item条目点击事件
            holder.slideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on an open row only closes it. The check toggle and the click callback
                    // fire only for a row that is closed.
                    if (holder.slideLayout.isOpen()) {
                        holder.slideLayout.close();
                    } else {
                        //编辑模式 点击选中按钮---更新状态 切换选中按钮状态
                        if (isEdit) {
                            // The flag is flipped before the listener runs, so the listener reads
                            // the new isChecked value. The listener is called in both modes.
                            selectedToggle(holder, favorite);
                        }
                        //正常模式--点击查看详情 其他模式--选中按钮...
                        if (recyclerItemClick != null) {
                            // getLayoutPosition gives the row's place as it is currently laid out,
                            // not the position captured at bind time.
                            int position = holder.getLayoutPosition();
                            recyclerItemClick.onItemClick(holder.itemView, position);
                        }
                    }
                }
            });
            //删除按钮点击事件
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is closed before the callback runs. The callback receives the holder
                    // and its adapter position, for example to pass to removerItem.
                    holder.slideLayout.close();
                    int index = holder.getAdapterPosition();
                    if (recyclerItemViewClick != null) {
                        recyclerItemViewClick.onItemViewClick(holder, index);
                    }
                }
            });
            //SlideLayout回调入口
            holder.slideLayout.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
                @Override
                public void onChange(SlideLayout slideLayout, boolean isOpen) {
                    // Every row reports to the single manager created in the constructor, so that
                    // state spans all rows rather than one holder.
                    manager.onChange(slideLayout, isOpen);
                }

                @Override
                public boolean closeAll(SlideLayout slideLayout) {
                    // The manager's boolean result is passed straight back to the SlideLayout.
                    return manager.closeAll(slideLayout);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return favoriteList == null ? 0 : favoriteList.size();
    }

    //toggle编辑状态
    public void setEditToggle() {
        //状态切换
        isEdit = !isEdit;
        // Rebinds every row so each one picks up the new mode's icon and slide setting. The
        // entities' isChecked flags are kept across toggles.
        notifyDataSetChanged();
    }

    //全选或全不选
    public void selectAll(boolean isSelectAll){
        // Sets the flag on every entity even when edit mode is off. The full rebind then shows the
        // icons only if edit mode is on.
        for (FavoriteEntity favorite : favoriteList){
            favorite.isChecked = isSelectAll;
        }
        notifyDataSetChanged();
    }

    //改变当前item选中状态
    private void selectedToggle(FavoriteHolder holder, FavoriteEntity favorite) {
        //更新开关状态
        boolean isChecked = favorite.isChecked ? false : true;
        //更新面板  isChecked 为切换后的状态
        if (isChecked){
            // Only this row's icon is changed and nothing is notified, so no other row is rebound.
            holder.iv_check.setImageResource(R.mipmap.my_collect_btn_s);
        }else {
            holder.iv_check.setImageResource(R.mipmap.my_collect_btn_n);
        }
        //更新实体属性
        favorite.isChecked = isChecked;
    }

    //移除列表中对应位置的对象
    public void removerItem(int position){
        // The row is removed first, then its index is notified so it animates out. The range
        // change rebinds the rows after it: 5 rows minus row 1 gives the range (1, 3).
        favoriteList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, favoriteList.size() - position);
    }

    /**
     * Its fields are filled once by ButterKnife.inject when the holder is created and then reused
     * on every bind.
     */
    class FavoriteHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.favorite_slide)
        SlideLayout slideLayout;//滑动条目布局
        @InjectView(R.id.favorite_item_check)
        ImageView iv_check;//选中按钮
        @InjectView(R.id.favorite_item_cover)
        ImageView iv_cover;//封面
        @InjectView(R.id.favorite_item_join)
        ImageView iv_join;//是否加入
        @InjectView(R.id.favorite_item_title)
        TextView tv_title;//标题
        @InjectView(R.id.favorite_item_info)
        TextView tv_info;//简介
        @InjectView(R.id.favorite_item_hearing)
        TextView tv_hearing;//播放量
        @InjectView(R.id.favorite_item_count)
        TextView tv_count;//课程个数
        @InjectView(R.id.favorite_item_delete)
        LinearLayout ll_delete;//删除按钮

        public FavoriteHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // This runs once for each created holder, not on each bind, so every row the holder
            // later shows gets these same fixed arguments.
            BuriedParamsUtils.getInstance().setParamsForBuriedPoint(itemView,"149", "03", "", true);
        }
    }

    //设置原生点击事件
    public void setOnItemClick(RecyclerItemClick recyclerItemClick) {
        // Stored here and read when a row is tapped, so a listener set after binding still takes
        // effect.
        this.recyclerItemClick = recyclerItemClick;
    }

    //设置删除按钮点击事件
    public void setOnOperationClick(RecyclerItemViewClick recyclerItemViewClick) {
        // Read when the delete button is tapped, so it may be set at any time before a tap.
        this.recyclerItemViewClick = recyclerItemViewClick;
    }
}
