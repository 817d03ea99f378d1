/*
 * Shows MustLessonEntity rows inflated from item_home_category_lesson, each with a title, an
 * intro, a cover image and a divider below it. setData stores the caller's list as it is and
 * refreshes only when that list is non-null. Each bind writes the position into the item view's
 * tag. The click listener attached in the holder constructor reads that tag to find the entry,
 * then passes the entry and its index to the listener given through setItemClick.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.MustLessonEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.widget.NoRepeatClickListener;

import java.util.List;

public class HomeMustListenLessonAdapter extends RecyclerView.Adapter {


    Context context;

    /**
     * Starts null until setData is called; getItemCount returns 0 in that state, so no rows are
     * bound.
     */
    List<MustLessonEntity> data;
    private HomeItemClickListener mOnItemClickListener = null;//声明自定义的监听器;

    public HomeMustListenLessonAdapter(Context context){
        this.context = context;
    }
    public void setItemClick(HomeItemClickListener homeItemClickListener){//设置监听
        this.mOnItemClickListener = homeItemClickListener;
    }

    /**
     * The reference is stored even when null, but notifyDataSetChanged runs only for a non-null
     * list. After a null call, the displayed rows are not redrawn.
     */
    public void setData(List<MustLessonEntity> list) {
        this.data = list;
        if(data!=null){
            if(list.size() > 6){
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_home_category_lesson,
                parent, false);
        RecyclerView.ViewHolder viewHolder = new HomeLessonHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        HomeLessonHolder lessonHolder = (HomeLessonHolder) holder;

        // Binding happens only when getItemCount is above zero, which already requires data to be
        // non-null.
        if(data.size()>0){
            MustLessonEntity lesson = data.get(position);
            // Empty or null names and intros are shown as an empty string; otherwise they are
            // trimmed.
            lessonHolder.lessonTitle.setText(TextUtils.isEmpty(lesson.getName())?"":
                    lesson.getName().trim());
            lessonHolder.itemDesc.setText(TextUtils.isEmpty(lesson.getIntro())?"":
                    lesson.getIntro().trim());
            // Stores the position so that the single click listener set when the holder was built
            // can find the right entry after recycling.
            holder.itemView.setTag(position);

            GlideUtils.getInstance().showImage(lesson.getCoverImage(), lessonHolder.itemImage,2);
            // The searchResultDivide view from the shared layout is always hidden in this list.
            lessonHolder.searchResultDivide.setVisibility(View.GONE);
            // With 4 rows, positions 0 to 2 show the divider row and position 3 hides it. Both
            // branches run because holders are reused.
            if(position == data.size()-1){
                lessonHolder.itemDivideLay.setVisibility(View.GONE);
            }else{
                lessonHolder.itemDivideLay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data ==null?0: data.size();
    }

    /**
     * A non-static inner class, so its listener can read data and mOnItemClickListener at tap
     * time.
     */
    class HomeLessonHolder extends RecyclerView.ViewHolder{
        TextView lessonTitle;
        ImageView itemImage;
        TextView itemDesc;
        RelativeLayout itemImageParent;
        View searchResultDivide;
        LinearLayout itemDivideLay;


        public HomeLessonHolder(View itemView) {
            super(itemView);
            itemImageParent = itemView.findViewById(R.id.itemImageParent);
            lessonTitle = itemView.findViewById(R.id.itemTitle);
            itemImage = itemView.findViewById(R.id.itemImage);
            itemDesc = itemView.findViewById(R.id.itemDesc);
            searchResultDivide = itemView.findViewById(R.id.searchResultDivide);
            itemDivideLay = itemView.findViewById(R.id.itemDivideLay);
            //带防重复点击限制的事件
            itemView.setOnClickListener(new NoRepeatClickListener() {
                @Override
                protected void onNoRepeatClick(View v) {
                    data.get((int)v.getTag());
                    // Resolves the entry from the tag written at the last bind. A tap on the row
                    // bound at position 1 passes data.get(1) and index 1.
                    mOnItemClickListener.onItemClick(v,data.get((int)v.getTag()),(int)v.getTag());
                }
            });
        }
    }
}
