/*
 * Shows search results of one kind, lessons or teachers, chosen once by the type given to the
 * constructor (3 for lessons, 4 for teachers) rather than per row. T is unchecked: each item is
 * cast to SearchLessonEntity or ColumnsTeacherEntity to match that type, so the list passed to
 * setData must hold only that class. Binding goes through the payload overload of
 * onBindViewHolder, which lets a teacher row refresh only its follow count and follow state. Row
 * taps go to the item listener, and follow taps go to the child listener after a login check.
 */
package com.drariza.teachersclass.modular.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.ColumnsTeacherEntity;
import com.drariza.teachersclass.modular.home.entity.SearchLessonEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.widget.FollowText;
import com.drariza.teachersclass.widget.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 课程 老师 的适配器
 */
public class SearchResultAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private HomeItemClickListener itemClickListener;
    private HomeItemChildClickListener itemChildClickListener;
    /**
     * Fixed for the adapter's lifetime; selects both the layout inflated in onCreateViewHolder and
     * the binder used in onBindViewHolder.
     */
    private int type;
    private List<T> data;

    public SearchResultAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        this.data = new ArrayList<>();
    }

    public void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemChildClickListener(HomeItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    /**
     * Stores the caller's list itself and redraws all rows with no payload, so every row gets a
     * full bind; the list must not be null, since getItemCount reads its size.
     */
    public void setData(List<T> dataList) {
        this.data = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Switches on the adapter's type, not viewType, so every row of one adapter uses the same
        // layout; a type other than 3 or 4 leaves viewHolder null.
        switch (type) {
            case 3:
                // 课程
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_search_lesson, parent, false);

                viewHolder = new LessonViewHolder(view);
                break;
            case 4:
                // 老师
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_column_teacher, parent, false);

                viewHolder = new TeacherViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * RecyclerView binds through this payload form; an empty payload list means a full bind and a
     * non-empty one a partial update, which only the teacher binder tells apart.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> playLoads) {
        switch (type) {
            case 3:
                // 课程
                setLessonViews(holder, position);
                break;
            case 4:
                // 老师
                setTeacherViews(holder, position, playLoads);
                break;
        }
    }

    /**
     * 设置课程的信息
     */
    private void setLessonViews(RecyclerView.ViewHolder viewHolder, final int position) {
        SearchLessonEntity lessonEntity = (SearchLessonEntity) data.get(position);
        LessonViewHolder holder = (LessonViewHolder) viewHolder;
        holder.itemTitle.setText(lessonEntity.getName());
        holder.itemDesc.setText(lessonEntity.getIntro() != null ? lessonEntity.getIntro() : "");
        GlideUtils.getInstance().showImage(lessonEntity.getCoverImage(), holder.itemImage, 2);
        // Both branches set visibility because holders are recycled, and a row that earlier showed
        // a live lesson would otherwise keep the badge; equals on the literal also handles a null
        // status.
        if ("OnlineLive".equals(lessonEntity.getProductStatus())) {
            holder.itemLiveImage.setVisibility(View.VISIBLE);
        } else {
            holder.itemLiveImage.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time, using the position captured at bind
                // time.
                itemClickListener.onItemClick(v, data.get(position), position);
            }
        });
    }

    /**
     * 设置老师的信息
     */
    private void setTeacherViews(RecyclerView.ViewHolder viewHolder, final int position, List playLoads) {
        // A negative follow count is clamped to 0 and written back to the entity, so later binds
        // read 0 as well.
        ColumnsTeacherEntity teacherEntity = (ColumnsTeacherEntity) data.get(position);
        int followCount = teacherEntity.getFollowCnt();
        if (followCount < 0) {
            followCount = 0;
            teacherEntity.setFollowCnt(followCount);
        }
        TeacherViewHolder holder = (TeacherViewHolder) viewHolder;
        // With no payload the whole row is filled; with a payload, such as one sent through
        // notifyItemChanged, only the count is refreshed and the title, intro and avatar stay as
        // they were.
        if (playLoads.isEmpty()) {
            holder.itemTitle.setText(teacherEntity.getTeacherName());
            holder.itemDesc.setText(teacherEntity.getIntro() != null ? teacherEntity.getIntro() : "");
            setFollowCount(holder, followCount);
            GlideUtils.getInstance().showImage(teacherEntity.getAvatar(), holder.itemImage, 3);
        } else {
            setFollowCount(holder, followCount);
        }
        // The follow state is applied on both full and partial binds, so a payload update also
        // switches the FollowText style.
        boolean isFollow = teacherEntity.isUserFollow();
        if (isFollow) {
            setFollowedViews(holder);
        } else {
            setFollowViews(holder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, data.get(position), position);
            }
        });
        holder.itemFollowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 是否登录
                if (LoginUtil.isLogin()) {
                    itemChildClickListener.onItemChildClick(v, position, 1);
                } else {
                    LoginUtil.sendToLogin();
                }
            }
        });
    }

    /**
     * 设置关注人数
     */
    private void setFollowCount(TeacherViewHolder holder, int followCount) {
        // Formats in steps: 0 or less gives "0 人关注", 1 to 9999 the plain number, 10000 to 99999
        // tens of thousands with one decimal, and 100000 or more the fixed "10+万 人关注".
        String followText;
        if (followCount <= 0) {
            followText = "0 人关注";
        } else if (followCount > 0 && followCount < 10000) {
            followText = String.valueOf(followCount) + " 人关注";
        } else if (followCount >= 10000 && followCount < 100000) {
            // Float division keeps the fraction: 12345 gives 1.2345, which "0.0" prints as "1.2万
            // 人关注", while 99999 rounds up to "10.0万 人关注".
            float count = followCount / 10000f;
            DecimalFormat df = new DecimalFormat("0.0");
            followText = df.format(count) + "万 人关注";
        } else {
            followText = "10+万 人关注";
        }
        holder.itemFollowNum.setText(followText);
    }

    /**
     * 设置关注的样式
     */
    private void setFollowedViews(TeacherViewHolder holder) {
        holder.itemFollowText.setFollow(true);
    }

    /**
     * 设置取消关注的样式
     */
    private void setFollowViews(TeacherViewHolder holder) {
        holder.itemFollowText.setFollow(false);
    }

    static class LessonViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.itemImageParent)
        RelativeLayout itemImageParent;
        @InjectView(R.id.itemImage)
        ImageView itemImage;
        @InjectView(R.id.itemLiveImage)
        ImageView itemLiveImage;
        @InjectView(R.id.itemTitle)
        TextView itemTitle;
        @InjectView(R.id.itemDesc)
        TextView itemDesc;
        @InjectView(R.id.searchResultDivide)
        View searchResultDivide;
        @InjectView(R.id.homeLessonItem)
        LinearLayout homeLessonItem;

        /**
         * ButterKnife.inject fills the annotated fields from itemView right after super, so they
         * are set before onBindViewHolder uses them.
         */
        public LessonViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }
    }

    static class TeacherViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.itemImageParent)
        RelativeLayout itemImageParent;
        @InjectView(R.id.itemImage)
        RoundImageView itemImage;
        @InjectView(R.id.itemFollowNum)
        TextView itemFollowNum;
        @InjectView(R.id.itemTitle)
        TextView itemTitle;
        @InjectView(R.id.itemDesc)
        TextView itemDesc;
        @InjectView(R.id.itemFollowText)
        FollowText itemFollowText;

        /**
         * Fills the six annotated fields, including the FollowText and RoundImageView, from the
         * inflated teacher row.
         */
        public TeacherViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }
    }
}
