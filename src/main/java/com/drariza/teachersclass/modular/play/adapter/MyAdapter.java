/*
 * Shows sub-course rows from child_layout in a RecyclerView. Each bind sets the cover, title, an
 * audio or video icon and a formatted play count, then branches on product type: Live rows show a
 * start date and time and hide the study-rate block, and every other type shows the content length
 * and a study-rate progress ring. When isShowAll is false the item count is capped at three, so
 * one list can be shown collapsed or in full. Row clicks are reported through OnItemClickListener
 * with the bound position.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.entity.SubCourseList;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.NumCalculationUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.TimeUtils;
import com.drariza.teachersclass.widget.RoundProgressBar;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private Context mContext;
    private List<SubCourseList> mList;
    /**
     * Defaults to true, so every row shows until setShowAll(false) is called.
     */
    private boolean isShowAll = true;
    private boolean isHaveStudy = false;
    private OnItemClickListener onItemClickListener;

    public MyAdapter(Context mContext, List<SubCourseList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Only stores the flag; getItemCount reads it on its next call, and this method does not
     * notify the RecyclerView itself.
     */
    public void setShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public boolean isHaveStudy() {
        return isHaveStudy;
    }

    public void setHaveStudy(boolean haveStudy) {
        this.isHaveStudy = haveStudy;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_layout, viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        GlideUtils.getInstance().showImage(mList.get(position).getCoverImage(), myViewHolder.item_subcourse_homeimg,2);
        myViewHolder.item_subcourse_title.setText(mList.get(position).getTitle());
        // Comparing from the literal side keeps a null content type from throwing; it gets the
        // video icon.
        if ("Audio".equals(mList.get(position).getContentType())) {
            myViewHolder.item_subcourse_typeimg.setImageResource(R.mipmap.my_collect_listen);
        } else {
            myViewHolder.item_subcourse_typeimg.setImageResource(R.mipmap.my_collect_video);
        }
        myViewHolder.item_subcourse_typecunt.setText(NumCalculationUtils.calculationDiacuss(
                mList.get(position).getPlayCnt()));
        // A switch on a String needs a non-null value, so a null product type throws
        // NullPointerException here.
        switch (mList.get(position).getProductType()){
            case "Live" :
                myViewHolder.item_subcourse_lengthimg.setImageResource(R.mipmap.schedule_dates);
                // With an empty start time, sub_time is hidden and the length text cleared.
                if(!TextUtils.isEmpty(mList.get(position).getStartTime())){
                    String dateTime = TimeUtils.getInstance().dataOne(mList.get(position).getStartTime());
                    String dateToString = TimeUtils.getInstance().getDateToString(mList.get(position).getStartTime());
                    myViewHolder.sub_time.setText(TimeUtils.getInstance().substringTime(dateToString));
                    myViewHolder.sub_time.setVisibility(View.VISIBLE);
                    myViewHolder.item_subcourse_lengttv.setText(dateTime);
                } else {
                    myViewHolder.item_subcourse_lengttv.setText("");
                    myViewHolder.sub_time.setVisibility(View.GONE);
                }
                // Hidden for Live rows and shown again in the default branch, because a recycled
                // holder keeps its last visibility.
                myViewHolder.study_rate_ll.setVisibility(View.GONE);
                break;
            // Any product type other than "Live" lands here.
            default:
                myViewHolder.item_subcourse_lengthimg.setImageResource(R.mipmap.schedule_time);
                myViewHolder.item_subcourse_lengttv.setText(StringUtil.CalculationTime(
                        mList.get(position).getContentLength()));
                myViewHolder.study_rate_ll.setVisibility(View.VISIBLE);
                // Hidden here because a holder last bound to a Live row may still show it.
                myViewHolder.sub_time.setVisibility(View.GONE);
                myViewHolder.study_state.setProgress(mList.get(position).getUserStudyRate());
                break;
        }
        // Reset to visible first so a recycled holder that hid it for an earlier last row shows it
        // again.
        myViewHolder.homeLessonItem.setVisibility(View.VISIBLE);
        // The last row hides homeLessonItem only when the list has fewer than four items. With
        // three items, position 2 hides it; with one item, position 0 does; with four or more, no
        // row hides it.
        if(mList.size()<4){
            if(position==mList.size()-1){
                myViewHolder.homeLessonItem.setVisibility(View.GONE);
            }
        }
        // The click handler uses the position captured at bind time, and it sets the tracking
        // parameters on the clicked view only when a listener is present.
        myViewHolder.sublist_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v, "111", "11", "", true);
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Without the show-all flag the count is the list size capped at three. With isShowAll false,
     * five items give 3 and two items give 2; with isShowAll true, five items give 5.
     */
    @Override
    public int getItemCount() {
        int length = 3;
        if (isShowAll) {
            length = mList.size();
        } else {
            if (mList.size() <= 3) length = mList.size();
        }
        return length;
    }

    /**
     * Looks up every row view once, so binds reuse the same references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_subcourse_homeimg;
        private TextView item_subcourse_title;
        private ImageView item_subcourse_typeimg;
        private TextView item_subcourse_typecunt;
        private ImageView item_subcourse_lengthimg;
        private TextView item_subcourse_lengttv;
        private RoundProgressBar study_state;
        private LinearLayout study_rate_ll;
        private LinearLayout sublist_ll;
        private LinearLayout homeLessonItem;
        private TextView sub_time;

        public MyViewHolder(View view) {
            super(view);
            sublist_ll = (LinearLayout) view.findViewById(R.id.sublist_ll);
            item_subcourse_homeimg = (ImageView) view.findViewById(R.id.item_subcourse_homeimg);
            item_subcourse_title = (TextView) view.findViewById(R.id.item_subcourse_title);
            item_subcourse_typeimg = (ImageView) view.findViewById(R.id.item_subcourse_typeimg);
            item_subcourse_typecunt = (TextView) view.findViewById(R.id.item_subcourse_typecunt);
            item_subcourse_lengthimg = (ImageView) view.findViewById(R.id.item_subcourse_lengthimg);
            item_subcourse_lengttv = (TextView) view.findViewById(R.id.item_subcourse_lengttv);
            study_state = (RoundProgressBar) view.findViewById(R.id.study_rate);
            study_rate_ll = (LinearLayout) view.findViewById(R.id.study_rate_ll);
            homeLessonItem = (LinearLayout) view.findViewById(R.id.homeLessonItem);
            sub_time = (TextView) view.findViewById(R.id.sub_time);
        }
    }
    /**
     * Receives the adapter position that was bound to the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
