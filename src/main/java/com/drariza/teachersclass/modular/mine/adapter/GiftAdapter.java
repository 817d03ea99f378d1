/*
 * Shows a list of gifts in a RecyclerView. Each row has a rounded cover image, the product name, a
 * received or unreceived label, and the time the gift was added. The status string sets both the
 * label text and its colour, and the add time is reformatted through DateUtil. A tap on a row is
 * passed, with the row's position, to a listener set by setOnItemClick.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.entity.GiftListEntity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.widget.RoundTransform;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.giftHolder> {

    /**
     * Held by reference, and getItemCount treats null as an empty list.
     */
    private List<GiftListEntity> giftList;//数据列表
    private Context context;
    private RecyclerItemClick recyclerItemClick;//点击事件
    private RequestOptions roundTransform;

    public GiftAdapter(Context context, List<GiftListEntity> giftList) {
        this.context = context;
        this.giftList = giftList;
        // Built once and used for every cover: corners rounded with a radius argument of 2.0, and
        // the same placeholder shown while loading and on error.
        roundTransform = RequestOptions.bitmapTransform(new RoundTransform(2.0F))
                .placeholder(R.mipmap.image_place_holder2)
                .error(R.mipmap.image_place_holder2);
    }

    @Override
    public giftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout root's layout_ attributes are applied.
        giftHolder holder = new giftHolder(LayoutInflater.from(context).inflate(R.layout.mygift_item_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(giftHolder holder, int position) {
        final GiftListEntity gift = giftList.get(position);
        if (gift != null) {
            //加载封面
            Glide.with(context)
                    .load(gift.getCoverImage())
                    .apply(roundTransform)
                    .into(holder.iv_cover);
            //设置标题
            holder.tv_title.setText(gift.getProductName());
            //设置状态
            String stateStr = "";
            // Only Unreceived (red, 未领) and Received (gray, 已领) are handled. Any other status
            // leaves the label empty and keeps whatever text colour the reused view already had.
            switch (gift.getStatus()) {
                case "Unreceived":
                    stateStr = "未领";
                    holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.text_red));
                    break;
                case "Received":
                    stateStr = "已领";
                    holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.text_gray7));
                    break;
            }
            holder.tv_state.setText(stateStr);
            //设置时间   yyyy-MM-dd HH:mm:ss.SSS 转字符串 yyyy-MM-dd HH:mm
            String time = DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm", gift.getAddTime());
            holder.tv_time.setText(time);

            //设置原生点击事件
            if (recyclerItemClick != null) {
                // A listener is attached only if one was set before this row was bound. Rows bound
                // earlier get none until they are bound again, so setOnItemClick has to come
                // before the data is shown.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is tapped, not taken from the
                        // bind-time argument.
                        int position = holder.getLayoutPosition();
                        recyclerItemClick.onItemClick(holder.itemView,position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return giftList == null ? 0 : giftList.size();
    }

    class giftHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.gift_item_cover)
        ImageView iv_cover;//封面
        @InjectView(R.id.gift_item_title)
        TextView tv_title;//标题
        @InjectView(R.id.gift_item_state)
        TextView tv_state;//状态
        @InjectView(R.id.gift_item_time)
        TextView tv_time;//添加时间

        public giftHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // This runs once for each created holder, so every row shown by that holder carries
            // these fixed arguments.
            BuriedParamsUtils.getInstance().setParamsForBuriedPoint(itemView,"145", "02", "", true);
        }
    }

    //设置点击事件
    public void setOnItemClick(RecyclerItemClick recyclerItemClick) {
        // Only rows bound after this call get the listener, because the adapter reads it at bind
        // time.
        this.recyclerItemClick = recyclerItemClick;
    }
}
