/*
 * Lists FamousTeacherEntity rows inflated from item_home_column, each with a title, an intro and a
 * RoundImageView cover loaded through GlideUtils. setData swaps the backing list and redraws all
 * rows. A tap on a row is filtered through NoRepeatClickListener and then reported to the
 * item-click listener. The entry passed to the listener is read from the current list at tap time.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.FamousTeacherEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.widget.NoRepeatClickListener;
import com.drariza.teachersclass.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeColumnsAdapter extends RecyclerView.Adapter {

    private Context context;
    private HomeItemClickListener itemClickListener;
    /**
     * Starts as an empty list. setData stores whatever it receives without a null check, and
     * getItemCount calls size() directly, so this field must stay non-null.
     */
    private List<FamousTeacherEntity> data;

    public HomeColumnsAdapter(Context context){
        this.context = context;
        this.data = new ArrayList<>();
    }

    public void setData(List<FamousTeacherEntity> entities){
        data = entities;
        notifyDataSetChanged();
    }

    public void setItemClickListener(HomeItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context field is not used here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_column,
                parent, false);
        RecyclerView.ViewHolder viewHolder = new ColumnViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Null entries are left unbound, so a recycled holder keeps its previous content.
        if(data.get(position)!=null ){
            final FamousTeacherEntity entity = data.get(position);

            ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
            // A null or empty name shows as an empty string; otherwise the trimmed name is shown.
            // The intro is handled the same way.
            columnViewHolder.itemTitle.setText(TextUtils.isEmpty(entity.getName())? "" :
                    entity.getName().trim());
            columnViewHolder.itemDesc.setText(TextUtils.isEmpty(entity.getIntro())? "" :
                    entity.getIntro().trim());
            GlideUtils.getInstance().showImage(entity.getCoverImage(), columnViewHolder.itemImage,3);
            //带防重复点击限制的事件
            holder.itemView.setOnClickListener(new NoRepeatClickListener() {
                @Override
                protected void onNoRepeatClick(View v) {
                    // The entity is fetched again with data.get(position) rather than taken from
                    // the bound value. If setData has replaced the list since binding, the
                    // listener receives whatever entry now sits at that index.
                    itemClickListener.onItemClick(v, data.get(position), position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Holds the row's views so that binding only assigns text, image and listener.
     */
    static class ColumnViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemImageParent;
        RoundImageView itemImage;
        TextView itemTitle;
        TextView itemDesc;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            itemImageParent = itemView.findViewById(R.id.itemImageParent);
            itemImage = itemView.findViewById(R.id.itemImage);
            itemTitle = itemView.findViewById(R.id.itemTitle);
            itemDesc = itemView.findViewById(R.id.itemDesc);
        }
    }
}
