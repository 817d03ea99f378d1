/*
 * Backs a list of audition items in which one row at a time shows a play icon. getView binds each
 * row's title, shows the icon only for items whose play flag is set, and tags the row with its
 * item and position. The adapter is the click listener for every row: clicking a new position
 * moves the play flag from the last clicked item to the clicked one, redraws the list and reports
 * the item and position through GiftCallBack.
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

public class GiftAuditonsAdaptar extends BaseAdapter implements View.OnClickListener {
    private List<SubCourseList> auditionsList;

    private Context context;
    private GiftCallBack callBack;
    /**
     * -1 means nothing has been clicked yet, so the first click at any position, including 0,
     * passes the check in onClick; lastSub stays null until then.
     */
    public int lastPosition = -1;
    public SubCourseList lastSub;

    /**
     * Stays null unless the list has more than three items, and then holds every item from index 3
     * on, in order. With five items the loop runs for i = 0 and 1 and adds the items at indexes 3
     * and 4.
     */
    public List<SubCourseList> openList;

    public GiftAuditonsAdaptar(List<SubCourseList> list, Context context, GiftCallBack callBack) {
        this.auditionsList = list;
        this.context = context;
        this.callBack = callBack;
        if(list != null && list.size() > 3){
            openList = new ArrayList<>();
            for(int i = 0;i<list.size()-3;i++){
                openList.add(list.get(i+3));
            }
        }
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
        final SubCourseList sub = auditionsList.get(position);
        GiftViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_catalog_recyclerview_item, parent, false);
            holder = new GiftViewHolder();
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear_auditions);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_video_list_content);
            holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_video_onPlay);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a recycled row may still show the icon of the item
        // it held before.
        if(sub.isPlay()){
            holder.iv_play.setVisibility(View.VISIBLE);
        }else{
            holder.iv_play.setVisibility(View.GONE);
        }
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(holder.linearLayout, "113", "06", "", true);
        holder.linearLayout.setOnClickListener(this);
        // onClick reads the item from the plain tag and the position from the mediaPlayer_tag key,
        // so both must be set on every bind; casting a missing position tag to int would throw.
        holder.linearLayout.setTag(sub);
        holder.linearLayout.setTag(R.id.mediaPlayer_tag, position);
        holder.tv_title.setText(sub.getTitle());
        return convertView;
    }

    @Override
    public void onClick(View view) {
        SubCourseList sub = (SubCourseList) view.getTag();
        int position = (int) view.getTag(R.id.mediaPlayer_tag);
        // A repeat click on the selected position does nothing, so the callback fires only when
        // the selection moves.
        if(lastPosition != position){
            // The earlier clicked item is cleared before the new one is marked, so its row loses
            // the play icon on redraw.
            if(lastSub != null){
                lastSub.setPlay(false);
            }
            sub.setPlay(true);
            notifyDataSetChanged();
            callBack.giftCallBack(sub,position);
            lastPosition = position;
            lastSub = sub;
        }
    }

    class GiftViewHolder{
        LinearLayout linearLayout;
        TextView tv_title;
        ImageView iv_play;
    }

    public interface GiftCallBack{
        void giftCallBack(SubCourseList sub, int position);
    }
}
