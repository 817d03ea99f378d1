/*
 * Shows a list of comments in a RecyclerView, with one optional header view and one optional
 * footer view around it. getItemViewType turns an adapter position into a header, footer, normal
 * comment or featured ask row, using getRealPosition to step past the header when reading datas.
 * getItemCount adds one row for each extra view. onBindViewHolder first copies the row's entity
 * into the shared commentEntity field, then fills MyViewHolder or MyAskViewHolder with avatar,
 * name, praise count, like state, play animation and the teacher reply as text or voice. Taps on
 * the like icon and the voice area all go to one VoiceActivityDiscussClickListener, which gets the
 * entity and data index from view tags.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.play.click.VoiceActivityDiscussClickListener;
import com.drariza.teachersclass.modular.play.entity.CommentEntity;
import com.drariza.teachersclass.modular.play.entity.ReplyEntity;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.NumCalculationUtils;
import com.drariza.teachersclass.utils.TimeUtils;

import java.util.List;

public class VoiceActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, public and shared with the caller. The item count and every type lookup read
     * it directly, so any change to it has to be followed by a RecyclerView notify call.
     */
    public List<CommentEntity> datas;
    private Context context;
    /**
     * One listener instance serves every row, and rows are told apart by the tags set during
     * binding.
     */
    public VoiceActivityDiscussClickListener clickListener;
    /**
     * Five spaces placed before the comment text in rows that have a reply.
     */
    private String space = "     ";
    /**
     * Entity of the row bound most recently. It is reassigned on each bind of a comment row,
     * and it is shared across all rows.
     */
    private CommentEntity commentEntity;

    /**
     * Optional extra rows, where null means absent. Both the count and the type lookup branch on
     * them.
     */
    private View mHeaderView, mFooterView;


    /**
     * Header and footer are tested before datas is touched, so their positions never index the
     * list. With a header, a footer and three comments the count is 5: position 0 is the header, 4
     * is the footer, and positions 1 to 3 read datas 0 to 2.
     */
    @Override
    public int getItemViewType(int position) {

        // With neither extra view set, every row is TYPE_NORMAL, so the level check below runs
        // only when a header or footer exists.
        if (mHeaderView == null && mFooterView == null)
            return Constant.TYPE_NORMAL;

        if (position == 0 && mHeaderView != null)
            return Constant.TYPE_HEADER;
        if (position == getItemCount() - 1 && mFooterView != null)
            return Constant.TYPE_FOOTER;
        // getRealPosition skips the header when one is set. The match on "level" ignores case, and a
        // null level gives type 2.
        if (datas.get(getRealPosition(position)).getLeveL() != null && "level".equals(datas.get(getRealPosition(position)).getLeveL().toLowerCase()))//不为空为精选问答
            return Constant.TYPE_ASK;
        else
            return Constant.TYPE_NORMAL;
    }

    /**
     * Converts an adapter position to a datas index by dropping the header row when there is one.
     */
    private int getRealPosition(int position) {
        return mHeaderView == null ? position : position - 1;
    }

    //构造函数
    public VoiceActivityAdapter(Context context, List<CommentEntity> datas) {
        this.context = context;
        this.datas = datas;
        // The listener is given this adapter and the context at construction and is kept for the
        // adapter's whole life.
        clickListener = new VoiceActivityDiscussClickListener(this, context);
    }

    /**
     * Header and footer reuse the views passed to the setters instead of inflating new ones.
     * TYPE_NORMAL inflates the discussion layout, and every other type, TYPE_ASK included,
     * inflates the featured layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 为ViewHolder绑定具体的界面
        if (mHeaderView != null && viewType == Constant.TYPE_HEADER)
            return new MyViewHolder(mHeaderView);
        if (mFooterView != null && viewType == Constant.TYPE_FOOTER)
            return new MyViewHolder(mFooterView);
        if (viewType == Constant.TYPE_NORMAL)
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_audio_recycler_discuss_item, parent, false)); //加载进view中
        else return new MyAskViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_comment_recycler_selecte_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 为ViewHolder里面的数据进行赋值
        if (getItemViewType(position) >= 2)
            commentEntity = datas.get(getRealPosition(position));
        if (getItemViewType(position) == Constant.TYPE_NORMAL) {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // The avatar is loaded as a circle through GlideUtils, and the praise count is
                // formatted by calculationDiacuss.
                GlideUtils.getInstance().showImageWithCircle(commentEntity.getAvatar(), myViewHolder.iv_voice_head);
                myViewHolder.tv_voice_count.setText(NumCalculationUtils.calculationDiacuss(commentEntity.getPraiseCnt()));
                myViewHolder.tv_normal_name.setText(commentEntity.getNickName());
                myViewHolder.iv_voice_dianZan.setOnClickListener(clickListener);
                // The entity is stored as the like icon's tag, which is how the shared listener
                // knows which comment was liked.
                myViewHolder.iv_voice_dianZan.setTag(commentEntity);

                ReplyEntity replyEntity = commentEntity.getReply();
                if (replyEntity != null) {
                    myViewHolder.tv_teacherName.setText(replyEntity.getNickName());
                    // Reply length is multiplied by 1000 before formatting, so 45 becomes 45000,
                    // and "''" is passed as the second argument.
                    String length = TimeUtils.getInstance().toTimeStrConcise(replyEntity.getLength() * 1000, "''");
                    myViewHolder.tv_anserLength.setText(length);
                }
                //点赞状态
                if (commentEntity.isZan()) {
                    // Selected is set in both branches, so a recycled row does not keep the like
                    // state of the row it showed before.
                    myViewHolder.iv_voice_dianZan.setSelected(true);
                } else {
                    myViewHolder.iv_voice_dianZan.setSelected(false);
                }

                //音频播放背景动画
                if (commentEntity != null && commentEntity.isPlay()) {
                    // frame_gray is set as the background, then cast to AnimationDrawable and
                    // started, so it has to stay a frame animation resource or the cast fails. The
                    // static icon in the else branch replaces the background, which also drops a
                    // running animation.
                    myViewHolder.iv_voice_play.setBackgroundResource(R.drawable.frame_gray);
                    AnimationDrawable animationDrawable = (AnimationDrawable) myViewHolder.iv_voice_play.getBackground();
                    animationDrawable.start();
                } else
                    myViewHolder.iv_voice_play.setBackgroundResource(R.mipmap.news_icon_play_s3);

                if (commentEntity.getReply() != null) {
                    // A reply turns on the ask marker, puts the five spaces before the content and
                    // shows the answer panel.
                    myViewHolder.iv_comment_ask.setVisibility(View.VISIBLE);
                    ImageSpan imageSpan = new ImageSpan(context, R.mipmap.schedule_ask_tab);
                    SpannableString spannableString = new SpannableString(space + commentEntity.getContent());
                    myViewHolder.tv_voice_content.setText(spannableString);

                    myViewHolder.rel_audio_discuss_answer.setVisibility(View.VISIBLE);
                    //讲师回答的类型
                    if ("Txt".equals(commentEntity.getReply().getType())) {
                        // A Txt reply shows the text panel. Every other reply type shows the voice
                        // panel and connects its background to the listener.
                        myViewHolder.rel_select_txt.setVisibility(View.VISIBLE);
                        myViewHolder.rel_select_voice.setVisibility(View.GONE);
                        myViewHolder.tv_select_normal.setText(commentEntity.getReply().getContent());
                    } else {
                        myViewHolder.rel_select_txt.setVisibility(View.GONE);
                        myViewHolder.rel_select_voice.setVisibility(View.VISIBLE);
                        //这里要添加点击事件,音频收听
                        myViewHolder.rel_audio_discuss_voice_background.setOnClickListener(clickListener);
                        // The entity goes in the plain tag and the datas index under the
                        // R.id.iv_audio_voice key. Keyed tags are kept apart from the plain one,
                        // so neither overwrites the other.
                        myViewHolder.rel_audio_discuss_voice_background.setTag(datas.get(getRealPosition(position)));
                        myViewHolder.rel_audio_discuss_voice_background.setTag(R.id.iv_audio_voice, getRealPosition(position));
                    }
                } else {
                    // Without a reply, the marker and the answer panel are hidden and the content
                    // is shown without the space prefix.
                    myViewHolder.iv_comment_ask.setVisibility(View.GONE);
                    myViewHolder.tv_voice_content.setText(commentEntity.getContent());
                    myViewHolder.rel_audio_discuss_answer.setVisibility(View.GONE);
                }
            }
        } else if (getItemViewType(position) == Constant.TYPE_ASK) {
            // This cast has no type check. It holds because onCreateViewHolder creates a
            // MyAskViewHolder for this type.
            MyAskViewHolder myAskViewHolder = (MyAskViewHolder) holder;
            //音频播放背景动画
            if (commentEntity != null && commentEntity.isPlay()) {
                // Same frame animation handling as in the normal row.
                myAskViewHolder.iv_voice_play.setBackgroundResource(R.drawable.frame_gray);
                AnimationDrawable animationDrawable = (AnimationDrawable) myAskViewHolder.iv_voice_play.getBackground();
                animationDrawable.start();
            } else
                myAskViewHolder.iv_voice_play.setBackgroundResource(R.mipmap.news_icon_play_s3);

            //点赞状态
            if (commentEntity.isZan()) {
                // Set both ways, as in the normal row, so recycled rows show the right like state.
                myAskViewHolder.iv_comment_selected_dianZan.setSelected(true);
            } else {
                myAskViewHolder.iv_comment_selected_dianZan.setSelected(false);
            }

            //根据讲师回答的类型
            if (commentEntity.getReply() != null && "Txt".equals(commentEntity.getReply().getType())) {
                // Only a Txt reply shows text. No reply, or any other reply type, shows the voice
                // block.
                myAskViewHolder.tv_select_content.setVisibility(View.VISIBLE);
                myAskViewHolder.linear_select_voice.setVisibility(View.GONE);
                myAskViewHolder.tv_select_content.setText(commentEntity.getReply().getContent());
            } else {
                myAskViewHolder.tv_select_content.setVisibility(View.GONE);
                myAskViewHolder.linear_select_voice.setVisibility(View.VISIBLE);
            }

            myAskViewHolder.iv_comment_selected_dianZan.setOnClickListener(clickListener);
            // The entity is the like icon's tag, for the shared like listener.
            myAskViewHolder.iv_comment_selected_dianZan.setTag(commentEntity);

            myAskViewHolder.tv_comment_selected_content.setText(commentEntity.getContent());
            myAskViewHolder.tv_comment_selected_zan.setText(NumCalculationUtils.calculationDiacuss(commentEntity.getPraiseCnt()));
            myAskViewHolder.tv_ask_name.setText(commentEntity.getNickName());

            ReplyEntity replyEntity = commentEntity.getReply();
            if (replyEntity != null){
                // Length is multiplied by 1000 as in the normal row. Name and length are left as
                // they were when there is no reply.
                String length = TimeUtils.getInstance().toTimeStrConcise(replyEntity.getLength() * 1000, "''");
                myAskViewHolder.tv_voice_askName.setText(replyEntity.getNickName());
                myAskViewHolder.tv_ask_length.setText(length);
            }

            myAskViewHolder.rel_comment_voice_bg.setOnClickListener(clickListener);
            // Besides the entity and the datas index, the play icon view itself is stored under
            // R.id.iv_audio_discuss_voice, so the listener can reach this row's icon.
            myAskViewHolder.rel_comment_voice_bg.setTag(datas.get(getRealPosition(position)));
            myAskViewHolder.rel_comment_voice_bg.setTag(R.id.iv_audio_voice, getRealPosition(position));
            myAskViewHolder.rel_comment_voice_bg.setTag(R.id.iv_audio_discuss_voice, myAskViewHolder.iv_voice_play);
        } else if (getItemViewType(position) == Constant.TYPE_HEADER) {
        }
    }

    /**
     * Returns datas.size() plus one for each extra view present, so three comments with only a
     * footer give 4.
     */
    @Override
    public int getItemCount() {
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

    /**
     * The field is set before notifyItemInserted(0), so the count already includes the header when
     * the RecyclerView reacts.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The inserted position is computed after the field is set, so it is the footer's own index:
     * three comments and no header give position 3.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }


    /**
     * Holds the views of a normal comment row. For the header or footer view the constructor
     * returns before any lookup, leaving every field null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_voice_head;
        public TextView tv_voice_content;
        public TextView tv_voice_count;
        public ImageView iv_voice_dianZan;
        public RelativeLayout rel_audio_discuss_answer;
        public RelativeLayout rel_select_voice;
        public RelativeLayout rel_select_txt;
        public TextView tv_select_normal;
        public RelativeLayout rel_audio_discuss_voice_background;// 音频的背景
        public ImageView iv_voice_play;
        public TextView tv_normal_name;
        public TextView tv_anserLength;
        public TextView tv_teacherName;//讲师名字
        public ImageView iv_comment_ask;

        public MyViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) return;
            if (itemView == mFooterView) return;
            iv_voice_head = (ImageView) itemView.findViewById(R.id.iv_comment_head);
            tv_voice_content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            tv_voice_count = (TextView) itemView.findViewById(R.id.tv_comment_zan);
            iv_voice_dianZan = (ImageView) itemView.findViewById(R.id.iv_comment_dianZan);

            rel_audio_discuss_answer = (RelativeLayout) itemView.findViewById(R.id.rel_audio_discuss_answer);
            rel_select_voice = (RelativeLayout) itemView.findViewById(R.id.rel_select_voice);
            rel_select_txt = (RelativeLayout) itemView.findViewById(R.id.rel_select_txt);
            tv_select_normal = (TextView) itemView.findViewById(R.id.tv_select_normal);

            rel_audio_discuss_voice_background = (RelativeLayout) itemView.findViewById(R.id.rel_audio_discuss_voice_background);
            iv_voice_play = (ImageView) itemView.findViewById(R.id.audio_item_discuss_voice_icon);
            tv_normal_name = (TextView) itemView.findViewById(R.id.tv_fragment_comment_name);
            tv_anserLength = (TextView) itemView.findViewById(R.id.tv_voice_anserLength);
            tv_teacherName = (TextView) itemView.findViewById(R.id.tv_voice_teacherName);
            iv_comment_ask = (ImageView) itemView.findViewById(R.id.iv_comment_ask);
        }
    }


    /**
     * Holds the views of a featured ask row, with the same early return for header and footer
     * views.
     */
    class MyAskViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rel_comment_voice_bg;
        public ImageView iv_voice_play;
        public TextView tv_comment_selected_content;
        public TextView tv_comment_selected_zan;
        public ImageView iv_comment_selected_dianZan;
        public TextView tv_select_content;
        public LinearLayout linear_select_voice;
        public TextView tv_ask_name;
        public TextView tv_ask_length;
        public TextView tv_voice_askName;

        public MyAskViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) return;
            if (itemView == mFooterView) return;
            rel_comment_voice_bg = (RelativeLayout) itemView.findViewById(R.id.rel_comment_voice_bg);
            iv_voice_play = (ImageView) itemView.findViewById(R.id.iv_video_comment_play);
            tv_comment_selected_content = (TextView) itemView.findViewById(R.id.tv_comment_selected_content);
            tv_comment_selected_zan = (TextView) itemView.findViewById(R.id.tv_comment_selected_zan);
            iv_comment_selected_dianZan = (ImageView) itemView.findViewById(R.id.iv_comment_selected_dianZan);
            tv_select_content = (TextView) itemView.findViewById(R.id.tv_select_content);
            linear_select_voice = (LinearLayout) itemView.findViewById(R.id.linear_select_voice);
            tv_ask_name = (TextView) itemView.findViewById(R.id.tv_fragment_comment_selected_name);
            tv_ask_length = (TextView) itemView.findViewById(R.id.tv_ask_length);
            tv_voice_askName = (TextView) itemView.findViewById(R.id.tv_voice_askName);
        }
    }



}
