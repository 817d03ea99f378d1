/*
 * Feeds sub-course rows from child_layout to a list view through BaseAdapter. getView reuses a
 * row's cached holder and sets the cover, title, an audio or video icon and a formatted play
 * count, then branches on product type: Live rows put the start time and date into the length text
 * and hide the study-rate block, and every other type shows the content length and a study-rate
 * progress ring. When isShowAll is false the count is capped at three, so one list can be shown
 * collapsed or in full.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.entity.SubCourseList;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.NumCalculationUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.TimeUtils;
import com.drariza.teachersclass.widget.RoundProgressBar;

import java.util.List;

public class SubCourseAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubCourseList> mList;
    /**
     * Defaults to true, so every row shows until setShowAll(false) is called.
     */
    private boolean isShowAll = true;
    private boolean isHaveStudy = false;

    public SubCourseAdapter(Context mContext, List<SubCourseList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Only stores the flag; getCount reads it on its next call, and this method does not call
     * notifyDataSetChanged.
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

    @Override
    public int getCount() {
        // Without the show-all flag the count is the list size capped at three. With isShowAll
        // false, five items give 3 and two items give 2; with isShowAll true, five items give 5.
        int length = 3;
        if (isShowAll) {
            length = mList.size();
        } else {
            if (mList.size() <= 3) length = mList.size();
        }
        return length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SubCourseViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered; the holder stored in its
        // tag then saves the lookups on later binds.
        if (view == null) {
            view = View.inflate(mContext, R.layout.child_layout, null);
            viewHolder = new SubCourseViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SubCourseViewHolder) view.getTag();
        }
        GlideUtils.getInstance().showImage(mList.get(i).getCoverImage(), viewHolder.item_subcourse_homeimg);
        viewHolder.item_subcourse_title.setText(mList.get(i).getTitle());
        // Comparing from the literal side keeps a null content type from throwing; it gets the
        // video icon.
        if ("Audio".equals(mList.get(i).getContentType())) {
            viewHolder.item_subcourse_typeimg.setImageResource(R.mipmap.my_collect_listen);
        } else {
            viewHolder.item_subcourse_typeimg.setImageResource(R.mipmap.my_collect_video);
        }
        viewHolder.item_subcourse_typecunt.setText(NumCalculationUtils.calculationDiacuss(mList.get(i).getPlayCnt()));
        // A switch on a String needs a non-null value, so a null product type throws
        // NullPointerException here.
        switch (mList.get(i).getProductType()){
            case "Live" :
                viewHolder.item_subcourse_lengthimg.setImageResource(R.mipmap.schedule_dates);
                // Time and date go into one text, separated by a tab. The text is cleared when the
                // start time is empty.
                if(!TextUtils.isEmpty(mList.get(i).getStartTime())){
                    String dateTime = TimeUtils.getInstance().dataOne(mList.get(i).getStartTime());
                    String dateToString = TimeUtils.getInstance().getDateToString(mList.get(i).getStartTime());
                    viewHolder.item_subcourse_lengttv.setText(
                            TimeUtils.getInstance().substringTime(dateToString) + "\t" + dateTime);
                } else {
                    viewHolder.item_subcourse_lengttv.setText("");
                }
                // Hidden for Live rows and shown again in the default branch, because a recycled
                // row keeps its last visibility.
                viewHolder.study_rate_ll.setVisibility(View.GONE);
                break;
            // Any product type other than "Live" lands here; its length text comes from
            // StringUtil.CalculationTime applied to the content length.
            default:
                viewHolder.item_subcourse_lengthimg.setImageResource(R.mipmap.schedule_time);
                viewHolder.item_subcourse_lengttv.setText(StringUtil.CalculationTime(
                        mList.get(i).getContentLength()));
                viewHolder.study_rate_ll.setVisibility(View.VISIBLE);
                viewHolder.study_state.setProgress(mList.get(i).getUserStudyRate());
                break;
        }
        return view;
    }

    /**
     * Caches the row's views once per inflated row; getView keeps it in the row's tag.
     */
    private class SubCourseViewHolder {
        private ImageView item_subcourse_homeimg;
        private TextView item_subcourse_title;
        private ImageView item_subcourse_typeimg;
        private TextView item_subcourse_typecunt;
        private ImageView item_subcourse_lengthimg;
        private TextView item_subcourse_lengttv;
        private RoundProgressBar study_state;
        private LinearLayout study_rate_ll;

        public SubCourseViewHolder(View view) {
            item_subcourse_homeimg = (ImageView) view.findViewById(R.id.item_subcourse_homeimg);
            item_subcourse_title = (TextView) view.findViewById(R.id.item_subcourse_title);
            item_subcourse_typeimg = (ImageView) view.findViewById(R.id.item_subcourse_typeimg);
            item_subcourse_typecunt = (TextView) view.findViewById(R.id.item_subcourse_typecunt);
            item_subcourse_lengthimg = (ImageView) view.findViewById(R.id.item_subcourse_lengthimg);
            item_subcourse_lengttv = (TextView) view.findViewById(R.id.item_subcourse_lengttv);
            study_state = (RoundProgressBar) view.findViewById(R.id.study_rate);
            study_rate_ll = (LinearLayout) view.findViewById(R.id.study_rate_ll);
        }
    }
}
