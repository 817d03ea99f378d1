/*
 * Shows audition sub-courses in a list, marking the playing one with a play icon and passing row
 * taps to an AuditionCallBack. getView binds each row and stores the item and its position as tags
 * on the row layout. onClick reads those tags back. lastPosition and lastSub record the current
 * pick, so each tap can clear the old item's play flag, set the new one, redraw, and then tell the
 * callback.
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

import java.util.ArrayList;
import java.util.List;

public class CatalogAuditonsAdaptar extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<SubCourseList> auditionsList;
    /**
     * Holds the items from index 3 on, so with 5 auditions it holds items 3 and 4. It stays null
     * when the list is null or has three or fewer items.
     */
    public List<SubCourseList> openList;
    /**
     * -1 means nothing is picked yet, so the first tap on any row passes the repeat check in
     * onClick.
     */
    public int lastPosition = -1;
    public  SubCourseList lastSub;

    public CatalogAuditonsAdaptar(List<SubCourseList> auditions, Context context,AuditionCallBack callBack) {
        this.auditionsList = auditions;
        this.context = context;
        this.callBack = callBack;
        if (auditions != null && auditions.size() > 3) {
            openList = new ArrayList<>();
            for (int i = 0; i < auditions.size() - 3; i++) {
                openList.add(auditions.get(i + 3));
            }
        }
    }


    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null here. The constructor's null check
        // only guards openList.
        return auditionsList.size();
    }

    @Override
    public Object getItem(int i) {
        return auditionsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AuditionsViewHolder auditionsViewHolder;
        SubCourseList auditionsEntity = auditionsList.get(i);
        // A recycled row keeps its holder in the view tag, so views are looked up only when a row
        // is first inflated.
        if (view == null) {
            auditionsViewHolder = new AuditionsViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.video_catalog_recyclerview_item, viewGroup, false);
            auditionsViewHolder.linearLayout = view.findViewById(R.id.linear_auditions);
            auditionsViewHolder.tv_title = view.findViewById(R.id.tv_video_list_content);
            auditionsViewHolder.iv_play = view.findViewById(R.id.iv_video_onPlay);
            view.setTag(auditionsViewHolder);
        } else {
            auditionsViewHolder = (AuditionsViewHolder) view.getTag();
        }
        //判断选中的视频————————————————————————————————
        if (auditionsEntity.isPlay()) {
            auditionsViewHolder.iv_play.setVisibility(View.VISIBLE);
        } else {
            auditionsViewHolder.iv_play.setVisibility(View.GONE);
        }
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(auditionsViewHolder.linearLayout,"113","06","",true);
        auditionsViewHolder.linearLayout.setOnClickListener(this);
        // Two tags are set on the same layout: the plain tag holds the item and the keyed tag
        // holds the position. onClick casts both back.
        auditionsViewHolder.linearLayout.setTag(auditionsEntity);
        auditionsViewHolder.linearLayout.setTag(R.id.mediaPlayer_tag, i);
        auditionsViewHolder.tv_title.setText(auditionsEntity.getTitle());

        return view;
    }

    private AuditionCallBack callBack;

    @Override
    public void onClick(View view) {
        SubCourseList auditionsEntity = (SubCourseList) view.getTag();
        int position=(int)view.getTag(R.id.mediaPlayer_tag);
        // A tap on the row already picked does nothing and does not call the callback again.
        if (lastPosition == position) {
            return;
        }else {
            if (lastSub != null) {
                lastSub.setPlay(false);
            }
            // The flag is set rather than flipped, so an item already marked playing stays marked
            // here.
            auditionsEntity.setPlay(true);
            // Redraws before the callback, so the old row's icon is hidden and the new one is
            // shown.
            notifyDataSetChanged();
            callBack.auditionsCallBack(auditionsEntity,position);
            lastPosition = position;
            lastSub=auditionsEntity;
        }
    }


    class AuditionsViewHolder {
        LinearLayout linearLayout;
        TextView tv_title;
        ImageView iv_play;
    }

    public interface AuditionCallBack {
        void auditionsCallBack(SubCourseList auditionsEntity,int position);
    }
}
