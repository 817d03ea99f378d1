/*
 * Backs a ListView of audition sub-courses and marks which one is playing. getView reuses rows
 * through a tagged CourseViewHolder, shows the play icon for items whose isPlay is set, and stores
 * both the item and its position as tags on the row layout. onClick reads those tags back, moves
 * the playing flag from the last clicked item to the new one, refreshes the list and reports the
 * choice through CourseCallBack. lastPosition and lastSub record the current choice, so clicking
 * that same row again does nothing.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.entity.SubCourseList;
import com.drariza.teachersclass.utils.BuriedParamsUtils;

import java.util.List;

public class CourseAuditonsAdaptar extends BaseAdapter implements View.OnClickListener {

    private List<SubCourseList> auditionsList;
    private Context context;
    private CourseCallBack courseCallBack;
    public List<SubCourseList> openList;
    /**
     * -1 matches no list index, so the first click on any row, including row 0, passes the change
     * check.
     */
    public int lastPosition = -1;
    /**
     * Kept so the previous item's flag can be cleared without searching the list.
     */
    public SubCourseList lastSub;
    public CourseAuditonsAdaptar(List<SubCourseList> auditionsList, Context context, CourseCallBack courseCallBack) {
        this.auditionsList = auditionsList;
        this.context = context;
        this.courseCallBack = courseCallBack;
    }

    @Override
    public int getCount() {
        return auditionsList.size();
    }

    @Override
    public Object getItem(int position) {
        return auditionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;
        SubCourseList subCourseList = auditionsList.get(position);
        // A recycled convertView already carries its holder as its tag, so the findViewById calls
        // run only when a row is first inflated.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.video_catalog_recyclerview_item,parent,false);
            holder = new CourseViewHolder();
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear_auditions);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_video_list_content);
            holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_video_onPlay);
            convertView.setTag(holder);
        }else{
            holder = (CourseViewHolder) convertView.getTag();
        }

        // Both branches set visibility, so a recycled row never keeps the icon of the item it
        // showed before.
        if (subCourseList.isPlay()) {
            holder.iv_play.setVisibility(View.VISIBLE);
        } else {
            holder.iv_play.setVisibility(View.GONE);
        }


        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(holder.linearLayout,"113","06", "", true);
        holder.linearLayout.setOnClickListener(this);
        // The untagged slot holds the item and the keyed slot holds its position, and onClick
        // reads both.
        holder.linearLayout.setTag(subCourseList);
        holder.linearLayout.setTag(R.id.mediaPlayer_tag, position);
        holder.tv_title.setText(subCourseList.getTitle());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_auditions:
                SubCourseList sub = (SubCourseList) v.getTag();
                // The tag is an Integer stored by getView, and the cast unboxes it.
                int position1 = (int) v.getTag(R.id.mediaPlayer_tag);
                if (lastPosition!=position1){
                    if (lastSub!=null){
                        lastSub.setPlay(false);
                    }
                    // This sets true rather than flipping, so an item already marked playing stays
                    // marked.
                    sub.setPlay(true);
                    // The list is refreshed before the callback, so the icons move even if the
                    // callback starts playback or throws.
                    notifyDataSetChanged();
                    courseCallBack.courseCallBack(sub,position1);
                    lastPosition = position1;
                    lastSub = sub;
                }
                break;
        }
    }
    /**
     * Receives the newly chosen sub-course and its list position. It is not called when the same
     * row is clicked again.
     */
    public interface CourseCallBack{
        void courseCallBack(SubCourseList sub,int position);
    }
    class CourseViewHolder {
        LinearLayout linearLayout;
        TextView tv_title;
        ImageView iv_play;
    }
}
