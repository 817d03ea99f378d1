/*
 * Shows notices in a RecyclerView, choosing a row layout from each notice's content type: text
 * notices, image notices, and a plain row for any other type. getItemViewType turns the content
 * type into 0, 1 or 2, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills
 * text and image rows with times, title, content and colors. Notices that LikedDaoHelper reports
 * for the current user id are drawn grey. Other notices get back the default colors each holder
 * saved when it was created, so recycled rows do not stay grey. Taps on a row's container go to
 * the RecyclerItemClick listener.
 */
package com.drariza.teachersclass.modular.message.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.message.entity.Notice;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.TimeUtils;

import java.util.List;

/**
 * @describe 该页面描述：通知
 */

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference. Binding a liked text notice rewrites that entry's content in place.
     */
    private List<Notice> mList;
    private RecyclerItemClick recyclerItemClick;

    public NoticeAdapter(Context context, List<Notice> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to 1, so any content type other than Txt or Img gets the plain lesson row. A
        // null content type throws from the String switch.
        int nullType = 1;
        switch (mList.get(position).getContentType()){
            case "Txt":
                nullType=0;
                break;
            case "Img":
                nullType=2;
                break;
        }
        return nullType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View noticeView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false);
                holder = new NoticeViewHolder(noticeView);
                break;
            // LessonViewHolder has no injected views, and onBindViewHolder skips it, so type 1
            // rows show the layout as inflated.
            case 1:
                View lesson_View = LayoutInflater.from(mContext).inflate(R.layout.item_lesson, parent, false);
                holder = new LessonViewHolder(lesson_View);
                break;
            // Type 2 is the image notice row, backed by StartLessonViewHolder.
            case 2:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_startlesson, parent, false);
                holder = new StartLessonViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both branches test the holder class, not the view type; a LessonViewHolder matches
        // neither and is left untouched.
        if (holder instanceof NoticeViewHolder) {
            final NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
            // The position is captured at bind time and passed to the listener on tap. The
            // listener field is read when the tap happens, so it may be set later.
            noticeViewHolder.notice_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerItemClick != null) {
                        recyclerItemClick.onItemClick(v, position);
                    }
                }
            });
            // The time views are written only when addTime is non-empty. The conversions below
            // expect addTime in the yyyy-MM-dd HH:mm:ss.SSS pattern.
            if (!StringUtil.isNullOrEmpty(mList.get(position).getAddTime())) {
                String noticeTime;
                // A getDataDiffer result over seven uses the TimeUtils date text; otherwise the
                // row shows the weekday, a tab and HH:mm. For example, a difference of 10 takes
                // the first branch, and 3 or exactly 7 takes the second.
                if (DateUtil.getDataDiffer(mList.get(position).getAddTime()) > 7) {
                    noticeTime = TimeUtils.getInstance().getDateToString(mList.get(position).getAddTime());
                } else {
                    noticeTime = DateUtil.getWeek(mList.get(position).getAddTime()) + "\t" + DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS", "HH:mm", mList.get(position).getAddTime());
                }
                noticeViewHolder.txt_notice_addtime_tv.setText(noticeTime);
                // The second time view shows the month and day whichever branch was taken above.
                noticeViewHolder.notice_addtime.setText(DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS", "MM\u6708dd\u65e5", mList.get(position).getAddTime()));
            }
            // Grey text is used when LikedDaoHelper reports this notice id for the stored user id.
            if (LikedDaoHelper.getInstance().isLiked(SharedPreferenceUtils.getInstance().getUserId(), mList.get(position).getId())) {
                noticeViewHolder.notice_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_aaaaaa));
                noticeViewHolder.notice_content.setTextColor(ContextCompat.getColor(mContext, R.color.color_aaaaaa));
                noticeViewHolder.txt_details_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_aaaaaa));
                // Replacing color=' with olo breaks any font color attribute in the HTML, so
                // inline colors no longer override the grey. The edited text is written back into
                // the list entry, so later binds find nothing left to replace.
                mList.get(position).setContent(mList.get(position).getContent().replaceAll("color='", "olo"));
            } else {
                // Restores the colors saved in the holder's constructor; without this, a recycled
                // row that was grey would stay grey for a notice that is not liked.
                noticeViewHolder.notice_title.setTextColor(noticeViewHolder.titleColors);
                noticeViewHolder.notice_content.setTextColor(noticeViewHolder.contentColors);
                noticeViewHolder.txt_details_tv.setTextColor(noticeViewHolder.detailsColors);
            }
            noticeViewHolder.notice_title.setText(mList.get(position).getTitle());
            // Newlines become <br> before parsing, because Html.fromHtml treats a plain newline as
            // whitespace.
            noticeViewHolder.notice_content.setText(Html.fromHtml(mList.get(position).getContent().replaceAll("\\n", "<br>")));

        }
        if (holder instanceof StartLessonViewHolder) {
            final StartLessonViewHolder lessonViewHolder = (StartLessonViewHolder) holder;
            lessonViewHolder.img_notice_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerItemClick != null) {
                        recyclerItemClick.onItemClick(v, position);
                    }
                }
            });
            // Same time rules as the text row: a difference over seven gives the TimeUtils date,
            // otherwise weekday, tab and HH:mm.
            if (!StringUtil.isNullOrEmpty(mList.get(position).getAddTime())) {
                if (DateUtil.getDataDiffer(mList.get(position).getAddTime()) > 7) {
                    lessonViewHolder.img_notice_addtime_tv.setText(TimeUtils.getInstance().getDateToString(mList.get(position).getAddTime()));
                } else {
                    lessonViewHolder.img_notice_addtime_tv.setText(DateUtil.getWeek(mList.get(position).getAddTime()) + "\t" + DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS", "HH:mm", mList.get(position).getAddTime()));
                }
                lessonViewHolder.img_notice_addtime.setText(DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS", "MM\u6708dd\u65e5", mList.get(position).getAddTime()));
            }
            // Liked notices turn grey as above. The description here is set as plain text, so
            // there is no HTML color to strip.
            if (LikedDaoHelper.getInstance().isLiked(SharedPreferenceUtils.getInstance().getUserId(), mList.get(position).getId())) {
                lessonViewHolder.img_notice_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_aaaaaa));
                lessonViewHolder.img_notice_content.setTextColor(ContextCompat.getColor(mContext, R.color.color_aaaaaa));
                lessonViewHolder.img_details_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_aaaaaa));
            } else {
                lessonViewHolder.img_notice_title.setTextColor(lessonViewHolder.titleColors);
                lessonViewHolder.img_notice_content.setTextColor(lessonViewHolder.contentColors);
                lessonViewHolder.img_details_tv.setTextColor(lessonViewHolder.detailsColors);
            }
            lessonViewHolder.img_notice_title.setText(mList.get(position).getTitle());
            // The image is loaded from the notice's value field, and the content view shows
            // describe rather than content.
            GlideUtils.getInstance().showImage(mList.get(position).getValue(), lessonViewHolder.img_notice_img);
            lessonViewHolder.img_notice_content.setText(mList.get(position).getDescribe());
        }

    }


    @Override
    public int getItemCount() {
        return mList.size() == 0 ? 0 : mList.size();
    }

    /**
     * 该页面描述：通知
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.txt_notice_addtime_tv)
        TextView txt_notice_addtime_tv;
        @InjectView(R.id.notice_ll)
        LinearLayout notice_ll;
        @InjectView(R.id.notice_title)
        TextView notice_title;
        @InjectView(R.id.notice_addtime)
        TextView notice_addtime;
        @InjectView(R.id.notice_content)
        TextView notice_content;
        @InjectView(R.id.txt_details_tv)
        TextView txt_details_tv;

        ColorStateList titleColors;
        ColorStateList contentColors;
        ColorStateList detailsColors;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Captured right after injection and before any bind changes them, so onBindViewHolder
            // can restore the layout's own colors.
            titleColors = notice_title.getTextColors();
            contentColors = notice_content.getTextColors();
            detailsColors = txt_details_tv.getTextColors();
        }
    }

    /**
     * Holds an item_lesson row with no injected views; onBindViewHolder leaves it as inflated.
     */
    public class LessonViewHolder extends RecyclerView.ViewHolder {


        public LessonViewHolder(View itemView) {
            super(itemView);
        }


    }

    /**
     * 该页面描述：图片通知
     */
    public class StartLessonViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_notice_ll)
        LinearLayout img_notice_ll;
        @InjectView(R.id.img_details_tv)
        TextView img_details_tv;
        @InjectView(R.id.img_notice_addtime_tv)
        TextView img_notice_addtime_tv;
        @InjectView(R.id.img_notice_title)
        TextView img_notice_title;
        @InjectView(R.id.img_notice_addtime)
        TextView img_notice_addtime;
        @InjectView(R.id.img_notice_img)
        ImageView img_notice_img;
        @InjectView(R.id.img_notice_content)
        TextView img_notice_content;

        ColorStateList titleColors;
        ColorStateList contentColors;
        ColorStateList detailsColors;

        public StartLessonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Default colors saved for the same restore step used by NoticeViewHolder.
            titleColors = img_notice_title.getTextColors();
            contentColors = img_notice_content.getTextColors();
            detailsColors = img_details_tv.getTextColors();
        }
    }

    /**
     * Can be set at any time; rows already bound pick it up because their click handlers read the
     * field when tapped.
     */
    public void setRecyclerItemClick(RecyclerItemClick recyclerItemClick) {
        this.recyclerItemClick = recyclerItemClick;
    }


}
