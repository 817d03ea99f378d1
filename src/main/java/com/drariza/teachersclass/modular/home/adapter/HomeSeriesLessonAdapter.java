/*
 * Shows up to six SeriesLessonEntity items as grid cells inflated from item_home_grid, each with a
 * title and a cover image loaded through GlideUtils. setData trims and stores the list, then
 * redraws. Each bind writes the position into the item view's tag. One click listener per holder,
 * attached when the holder is built, reads that tag. It then passes the matching entry and index
 * to the listener given through setItemClick.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.SeriesLessonEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.widget.NoRepeatClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeSeriesLessonAdapter extends RecyclerView.Adapter {


    Context context;

    /**
     * Package-private so the inner holder's listener can read it. It starts empty and is replaced
     * by setData.
     */
    List<SeriesLessonEntity> data;
    private HomeItemClickListener mOnItemClickListener = null;//声明自定义的监听器;


    public HomeSeriesLessonAdapter(Context context){
        this.context = context;
        data = new ArrayList<>();
    }
    public void setItemClick(HomeItemClickListener homeItemClickListener){//设置监听
        this.mOnItemClickListener = homeItemClickListener;
    }

    /**
     * list must not be null. With more than six entries, the first six are copied into a new
     * list that data then refers to; for example, 8 entries
     * show indexes 0 to 5. With six or fewer, the caller's list is kept by reference.
     */
    public void setData(List<SeriesLessonEntity> list) {
        List<SeriesLessonEntity> newList = new ArrayList<>(6);
        if(list.size() > 6){
            for(int i=0;i<6;i++){
                newList.add(list.get(i));
            }
            data = newList;
        }else{
            data = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_home_grid,
                parent, false);
        RecyclerView.ViewHolder viewHolder = new HomeLessonHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        HomeLessonHolder lessonHolder = (HomeLessonHolder) holder;

        // A bound position always lies within data, so this check only matters if the list is
        // emptied without a refresh.
        if(data.size()>0){
            SeriesLessonEntity lesson = data.get(position);
            lessonHolder.lessonTitle.setText(lesson.getName());
            // Rebinding a recycled holder overwrites the tag, so a tap always maps to the position
            // bound last.
            holder.itemView.setTag(position);

            GlideUtils.getInstance().showImage(lesson.getCoverImage(), lessonHolder.itemImage,2);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when data is null; otherwise returns the list size.
        return data ==null?0: data.size();
    }

    /**
     * A non-static inner class, so the click listener can reach data and mOnItemClickListener.
     */
    class HomeLessonHolder extends RecyclerView.ViewHolder{
        TextView lessonTitle;
        ImageView itemImage;
        RelativeLayout itemImageParent;


        public HomeLessonHolder(View itemView) {
            super(itemView);
            lessonTitle = itemView.findViewById(R.id.tv_title);
            itemImage = itemView.findViewById(R.id.itemImage);
            itemImageParent = itemView.findViewById(R.id.itemImageParent);
            //带防重复点击限制的事件
            itemView.setOnClickListener(new NoRepeatClickListener() {
                @Override
                protected void onNoRepeatClick(View v) {
                    data.get((int)v.getTag());
                    // The tag holds the position from the latest bind. A tap on the sixth cell
                    // passes data.get(5) and index 5. The listener field is read at tap time, not
                    // when the holder is built.
                    mOnItemClickListener.onItemClick(v,data.get((int)v.getTag()),(int)v.getTag());
                }
            });
        }
    }
}
