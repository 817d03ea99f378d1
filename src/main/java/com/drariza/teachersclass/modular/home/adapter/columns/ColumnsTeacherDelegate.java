/*
 * Shows one teacher row in a RecyclerView list of DisplayableItem, claiming every position whose
 * item is a ColumnsTeacherEntity. A bind fills in the name, intro, avatar, follower count and
 * follow state. It also wires row taps to the HomeItemClickListener and follow-button taps to the
 * HomeItemChildClickListener. Both listeners come from the setters and are read only when a tap
 * happens. A bind with non-empty payloads redraws only the follower count and the follow state,
 * for partial refreshes after a follow change.
 */
package com.drariza.teachersclass.modular.home.adapter.columns;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.ColumnsTeacherEntity;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.recycler.ItemDelegate;
import com.drariza.teachersclass.widget.FollowText;
import com.drariza.teachersclass.widget.RoundImageView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Delegate for teacher rows; the inflater is built once from the constructor's context and reused
 * for every row.
 */
public class ColumnsTeacherDelegate extends ItemDelegate<List<DisplayableItem>> {

    private LayoutInflater inflater;
    private Context context;

    public ColumnsTeacherDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private HomeItemClickListener itemClickListener;

    @Override
    protected void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private HomeItemChildClickListener itemChildClickListener;

    @Override
    protected void setItemChildClickListener(HomeItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    /**
     * Type match only: any ColumnsTeacherEntity at this position is drawn by this delegate.
     */
    @Override
    protected boolean isForViewType(List<DisplayableItem> items, int position) {
        return items.get(position) instanceof ColumnsTeacherEntity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_column_teacher, parent, false);
        TeacherViewHolder holder = new TeacherViewHolder(itemView);
        return holder;
    }

    @Override
    protected void onBindViewHolder(List<DisplayableItem> items, final int position, RecyclerView.ViewHolder baseholder, List<Object> payloads) {
        final ColumnsTeacherEntity teacherEntity = (ColumnsTeacherEntity) items.get(position);
        // A negative follower count is clamped to 0 on the entity itself, so the list item stays
        // corrected for later binds.
        if (teacherEntity.getFollowCnt() < 0) {
            teacherEntity.setFollowCnt(0);
        }
        final TeacherViewHolder holder = (TeacherViewHolder) baseholder;
        // An empty payload list means a full bind; otherwise name, intro and avatar keep their
        // previous values and only the count is redrawn.
        if (payloads.isEmpty()) {
            // Null or empty text is shown as an empty string; other text is trimmed of surrounding
            // whitespace.
            holder.itemTitle.setText(TextUtils.isEmpty(teacherEntity.getTeacherName()) ? "" : teacherEntity.getTeacherName().trim());
            holder.itemDesc.setText(TextUtils.isEmpty(teacherEntity.getIntro()) ? "" : teacherEntity.getIntro().trim());
            GlideUtils.getInstance().showImage(teacherEntity.getAvatar(), holder.itemImage, 3);
            setFollowCount(holder, teacherEntity);
        } else {
            setFollowCount(holder, teacherEntity);
        }
        // The follow state is applied on full and partial binds alike, so a toggled follow shows
        // after a payload update.
        boolean isFollow = teacherEntity.isUserFollow();
        if (isFollow) {
            setFollowedViews(holder.itemFollowText);
        } else {
            setFollowViews(holder.itemFollowText);
        }

        // Listeners are replaced on each bind; a tap uses the entity and position from the latest
        // bind. The matching listener setter must have been called before any tap, since the field
        // is read when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, teacherEntity, position);
            }
        });
        holder.itemFollowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow tap reaches the child listener only for a logged-in user; otherwise
                // it starts the login flow and the follow state is left unchanged.
                if (LoginUtil.isLogin()) {
                    itemChildClickListener.onItemChildClick(v, position, teacherEntity);
                } else {
                    LoginUtil.sendToLogin();
                }
            }
        });
    }

    /**
     * Formats the follower count into itemFollowNum, using the 万 unit (ten thousand) for large
     * counts.
     */
    private void setFollowCount(TeacherViewHolder holder, ColumnsTeacherEntity teacherEntity) {
        int followCount = teacherEntity.getFollowCnt();
        String followText;
        // Zero or less shows 0; from 1 to 9999 the exact count is shown, so 250 becomes "250" plus
        // the suffix.
        if (followCount <= 0) {
            followText = "0 人关注";
        } else if (followCount > 0 && followCount < 10000) {
            followText = String.valueOf(followCount) + " 人关注";
        } else if (followCount >= 10000 && followCount < 100000) {
            // From 10000 to 99999 the count is divided by 10000 and shown with one decimal: 12345
            // gives 1.2345 and shows as 1.2万, while 99999 rounds to 10.0万.
            float count = (float) followCount / 10000;
            followText = new DecimalFormat("0.0").format(count) + "万 人关注";
        } else {
            // Counts of 100000 or more all show the same capped text.
            followText = "10+万 人关注";
        }
        holder.itemFollowNum.setText(followText);
    }

    /**
     * Puts the follow button in its followed state.
     */
    private void setFollowedViews(View view) {
        ((FollowText) view).setFollow(true);
    }

    /**
     * Puts the follow button in its not-followed state.
     */
    private void setFollowViews(View view) {
        ((FollowText) view).setFollow(false);
    }

    /**
     * Holds the teacher row's views, filled through ButterKnife injection in the constructor;
     * every annotated id must exist in item_column_teacher.
     */
    static class TeacherViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.itemImage)
        RoundImageView itemImage;
        @InjectView(R.id.itemImageParent)
        RelativeLayout itemImageParent;
        @InjectView(R.id.itemTitle)
        TextView itemTitle;
        @InjectView(R.id.itemDesc)
        TextView itemDesc;
        @InjectView(R.id.itemFollowText)
        FollowText itemFollowText;
        @InjectView(R.id.itemFollowNum)
        TextView itemFollowNum;
        @InjectView(R.id.rl_content)
        RelativeLayout rlContent;
        @InjectView(R.id.searchResultDivide)
        View searchResultDivide;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
