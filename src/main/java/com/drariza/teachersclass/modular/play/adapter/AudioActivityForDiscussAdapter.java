/*
 * Shows discussion comments in a RecyclerView, with an optional header view before them and an
 * optional footer view after them. getItemCount adds one row for each of those views, and
 * getItemViewType marks the first and last rows as header and footer. onBindViewHolder skips those
 * two rows and, when a header is set, subtracts one from the position to find the comment in
 * datas. Each comment row's like icon, and the voice area of question rows, report to one shared
 * AudioRoomActivityDiscussClickListener, which learns what was tapped from view tags set during
 * binding.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.play.click.AudioRoomActivityDiscussClickListener;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.utils.GlideUtils;

import java.util.List;

public class AudioActivityForDiscussAdapter extends RecyclerView.Adapter<AudioActivityForDiscussAdapter.MyViewHolder> {

    /**
     * Optional header row; when non-null it takes position 0 and shifts every comment row down by
     * one.
     */
    private View mHeaderView;
    /**
     * Optional footer row; when non-null it takes the last position, getItemCount() - 1.
     */
    private View mFooterView;
    private Context context;
    /**
     * Public, so code holding the adapter can read or replace entries; RecyclerView only redraws
     * after one of the notify methods is called.
     */
    public List<LiveCommentEntity> datas;
    /**
     * One listener instance, shared by every row; it is built with this adapter and the context.
     */
    public AudioRoomActivityDiscussClickListener clickListener;
    /**
     * Five spaces placed before question text in the content view.
     */
    private String space = "     ";

    public AudioActivityForDiscussAdapter(Context context, List<LiveCommentEntity> datas) {
        this.context = context;
        this.datas = datas;
        clickListener = new AudioRoomActivityDiscussClickListener(this, context);
    }

    /**
     * The header row reports type 0 and the footer row type 1. Every other row reports type 2, so
     * it is inflated from the discussion item layout and bound through the type-2 branch.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return Constant.TYPE_HEADER;
        }
        // Example: with a header, a footer and 3 comments, getItemCount is 5, so position 4 is the
        // footer and positions 1 to 3 are comments.
        if (mFooterView != null && position == getItemCount() - 1) {
            return Constant.TYPE_FOOTER;
        }
        return Constant.TYPE_NORMAL;
    }

    @Override
    public AudioActivityForDiscussAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows reuse the stored view objects; every other type inflates the
        // discussion item layout, passing false so RecyclerView attaches it to parent itself.
        if (mHeaderView != null && viewType == Constant.TYPE_HEADER) {
            return new MyViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == Constant.TYPE_FOOTER) {
            return new MyViewHolder(mFooterView);
        }
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_audio_recycler_discuss_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer holders have no child views looked up, so binding has to stop here
        // before any holder field is used.
        if (viewType == Constant.TYPE_HEADER || viewType == Constant.TYPE_FOOTER) {
            return;
        }
        // Example: with a header, position 1 reads datas.get(0); without one, position 1 reads
        // datas.get(1).
        LiveCommentEntity commentEntity = datas.get(mHeaderView == null ? position : position - 1);
        //赞
        holder.iv_comment_dianZan.setOnClickListener(clickListener);
        // The entity goes in the default tag and the adapter position under the iv_audio_voice
        // key, so the like handler receives both the comment and its row.
        holder.iv_comment_dianZan.setTag(commentEntity);
        holder.iv_comment_dianZan.setTag(R.id.iv_audio_voice, position);
        // Selected state is set in both branches because a recycled holder keeps the state of the
        // row it showed before.
        if (commentEntity.isZan()) {
            holder.iv_comment_dianZan.setSelected(true);
        } else {
            holder.iv_comment_dianZan.setSelected(false);
        }
        // Concatenating with an empty string makes the count text; passing a bare int to setText
        // would be read as a string resource id.
        holder.tv_comment_zan.setText("" + commentEntity.getPraiseCnt());

        if (getItemViewType(position) == Constant.TYPE_ASK) {
            if (holder instanceof MyViewHolder) {
                if (null != mHeaderView) {
                    GlideUtils.getInstance().showImageWithCircle(commentEntity.getAvatar(), holder.iv_comment_head);
                } else {
                    GlideUtils.getInstance().showImageWithCircle(commentEntity.getAvatar(), holder.iv_comment_head);
                }
                // Question-style rows show the answer area and put the space string before the
                // content.
                holder.rel_audio_discuss_answer.setVisibility(View.VISIBLE);
                ImageSpan imageSpan = new ImageSpan(context, R.mipmap.schedule_ask_tab);
                SpannableString spannableString = new SpannableString(space + commentEntity.getContent());
                holder.tv_content.setText(spannableString);

                holder.iv_voice.setOnClickListener(clickListener);
                holder.rel_audio_voice_background.setOnClickListener(clickListener);
                // The voice background carries the entity, the position and the voice icon as tags
                // for the click listener.
                holder.rel_audio_voice_background.setTag(datas.get(position));
                holder.rel_audio_voice_background.setTag(R.id.iv_audio_voice, position);
                holder.rel_audio_voice_background.setTag(R.id.iv_audio_discuss_voice, holder.iv_voice);
                holder.tv_nickName.setText(commentEntity.getNickName());
            }
        } else if (getItemViewType(position) == Constant.TYPE_NORMAL) {
            // Ordinary rows hide the answer area and reset the voice icon to its still image
            // before choosing badges by message level.
            GlideUtils.getInstance().showImageWithCircle(commentEntity.getAvatar(), holder.iv_comment_head);
            holder.rel_audio_discuss_answer.setVisibility(View.GONE);
            holder.iv_voice.setBackgroundResource(R.mipmap.news_icon_play_s3);
            holder.tv_nickName.setText(commentEntity.getNickName());
            // Normal shows plain text with no badges, Essence adds the iv_jing badge, and Question
            // shows the ask icon with padded content; a level matching none of these leaves the
            // recycled holder's previous badges and text.
            if (Constant.Normal.equals(commentEntity.getMessageLevel())) {
                holder.iv_comment_ask.setVisibility(View.GONE);
                holder.tv_content.setText(commentEntity.getContent());
                holder.iv_jing.setVisibility(View.GONE);
            } else if (Constant.Essence.equals(commentEntity.getMessageLevel())) {
                holder.iv_comment_ask.setVisibility(View.GONE);
                holder.tv_content.setText(commentEntity.getContent());
                holder.iv_jing.setVisibility(View.VISIBLE);
            } else if (Constant.Question.equals(commentEntity.getMessageLevel())) {
                holder.iv_comment_ask.setVisibility(View.VISIBLE);
                holder.iv_jing.setVisibility(View.GONE);
                ImageSpan imageSpan = new ImageSpan(context, R.mipmap.schedule_ask_tab);
                SpannableString spannableString = new SpannableString(space + commentEntity.getContent());
                holder.tv_content.setText(spannableString);
            }
        } else if (getItemViewType(position) == Constant.TYPE_HEADER) {   //第0项不是正常内容，是HeadView

        }
    }

    @Override
    public int getItemCount() {
        // Each present header or footer adds one row to the comment count, so the total is the
        // comment count plus 0, 1 or 2.
        if (mHeaderView == null && mFooterView == null) {
            return datas.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return datas.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return datas.size() + 1;
        } else {
            return datas.size() + 2;
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View HeaderView) {
        // Reports the header as a newly inserted row 0, which shifts every comment row down by
        // one.
        mHeaderView = HeaderView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        // The field is set before counting, so getItemCount() - 1 already includes the new footer
        // and names its position.
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Holds the child views of a comment row; for header and footer rows every field stays null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_comment_head;
        public TextView tv_content;
        public ImageView iv_comment_dianZan;
        public TextView tv_nickName;
        public ImageView iv_jing;
        public TextView tv_comment_zan;
        public RelativeLayout rel_audio_discuss_answer;
        public ImageView iv_voice;
        public RelativeLayout rel_audio_voice_background;
        public ImageView iv_comment_ask;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Identity checks against the stored header and footer views skip the id lookups for
            // those two rows.
            if (itemView == mHeaderView) {
                return;
            }

            if (itemView == mFooterView) {
                return;
            }
            tv_content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            iv_comment_head = (ImageView) itemView.findViewById(R.id.iv_comment_head);
            rel_audio_discuss_answer = (RelativeLayout) itemView.findViewById(R.id.rel_audio_discuss_answer);
            iv_voice = (ImageView) itemView.findViewById(R.id.audio_item_discuss_voice_icon);
            rel_audio_voice_background = (RelativeLayout) itemView.findViewById(R.id.rel_audio_discuss_voice_background);
            iv_comment_dianZan = (ImageView) itemView.findViewById(R.id.iv_comment_dianZan);
            tv_nickName = (TextView) itemView.findViewById(R.id.tv_fragment_comment_name);
            iv_jing = (ImageView) itemView.findViewById(R.id.iv_discuss_jing);
            tv_comment_zan = (TextView) itemView.findViewById(R.id.tv_comment_zan);
            iv_comment_ask = (ImageView) itemView.findViewById(R.id.iv_comment_ask);
        }
    }
}
