/*
 * Binds a comment list to a RecyclerView with an optional header view and an optional footer view.
 * Each data row is either an ordinary comment or a featured comment whose level equals "level",
 * ignoring case, and the two kinds use different layouts. getItemCount, getItemViewType and
 * onBindViewHolder all shift positions by one when a header is set, so each depends on the same
 * header/footer state. One click listener, built in the constructor with a reference to this
 * adapter, serves the like buttons and voice areas of every row and finds its comment and data
 * index through view tags.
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
import com.drariza.teachersclass.modular.play.click.VideoActivityCommentClickListener;
import com.drariza.teachersclass.modular.play.entity.CommentEntity;
import com.drariza.teachersclass.modular.play.entity.ReplyEntity;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.NumCalculationUtils;
import com.drariza.teachersclass.utils.TimeUtils;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When non-null, takes adapter position 0 and pushes every data row down by one.
     */
    private View mHeaderView;//头部
    /**
     * When non-null, takes the last adapter position.
     */
    private View mFooterView;//底部
    private Context context;
    public VideoActivityCommentClickListener commentClickListener;
    public List<CommentEntity> datas;
       /**
        * Prepended to the content of a comment that has a reply, leaving blank space at the start
        * of the text.
        */
       private String space="     ";

    public CommentAdapter(Context context, List<CommentEntity> datas) {
        this.context = context;
        this.datas = datas;
        commentClickListener = new VideoActivityCommentClickListener(this,context);
    }

    /**
     * Example with both header and footer and 3 comments: the count is 5, position 0 is the
     * header, position 4 is the footer, and positions 1 to 3 read datas[0] to datas[2].
     */
    @Override
    public int getItemViewType(int position) {
        //如果两个布局都是空的话，就为相当于空布局
        if (mHeaderView == null && mFooterView == null) {
            // With neither header nor footer, every row is ordinary, even a comment whose level is
            // "level".
            return Constant.TYPE_NORMAL;
        } else if (position == 0 && mHeaderView != null) {
            //第一个位置就是头部
            return Constant.TYPE_HEADER;
        } else if (position == getItemCount() - 1 && mFooterView != null) {
            //底部
            return Constant.TYPE_FOOTER;
            /**
             * 根据条目的类型来显示不同的布局，这个类型根据后台返回的level来决定
             * 如果是level，则显示老师精选布局；否则显示普通布局
             */
        } else {
            // Footer only: the position indexes datas directly.
            if (mFooterView != null && mHeaderView == null) {
                //有底部,没有头部
                if (datas.get(position).getLeveL() != null && "level".equals(datas.get(position).getLeveL().toLowerCase())) {
                    return Constant.TYPE_ASK;
                } else {
                    return Constant.TYPE_NORMAL;
                }

            } else if (mHeaderView != null && mFooterView == null) {
                //有头部，没有底部
                if (datas.get(position - 1).getLeveL() != null && "level".equals(datas.get(position - 1).getLeveL().toLowerCase())) {
                    return Constant.TYPE_ASK;
                } else {
                    return Constant.TYPE_NORMAL;
                }
            } else {
                //有头有底部
                if (datas.get(position - 1).getLeveL() != null && "level".equals(datas.get(position - 1).getLeveL().toLowerCase())) {
                    return Constant.TYPE_ASK;
                } else {
                    return Constant.TYPE_NORMAL;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer are passed in as ready-made views and wrapped as they are, not
        // inflated.
        if (mHeaderView != null && viewType == Constant.TYPE_HEADER) {
            //返回头部
            return new MyViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == Constant.TYPE_FOOTER) {
            //返回底部
            return new MyViewHolder(mFooterView);
        }
        // Any type that is not ordinary, header or footer gets the featured layout, so TYPE_ASK
        // rows always get a MyAskViewHolder.
        if (viewType == Constant.TYPE_NORMAL) {
            //返回普通评论布局
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_audio_recycler_discuss_item, parent, false));
        } else {
            //返回老师精选评论布局
            return new MyAskViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_comment_recycler_selecte_item, parent, false));
        }

    }
    /**
     * Holds the comment being bound. Every branch of onBindViewHolder reads from this field, not
     * from a local variable.
     */
    private CommentEntity commentEntity;
    /**
     * 需要绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a header, data rows are read one slot behind the adapter position, so position 3 binds datas[2].
        // commentEntity is a field shared across binds and is not reset for the header row.
        int index = mHeaderView != null ? position - 1 : position;
        // The range check keeps header and footer positions from indexing datas. For those rows
        // the field keeps its last value.
        if (index >= 0 && index < datas.size()) {
            //为头部留一个位置
            commentEntity = datas.get(index);
        }
        if (getItemViewType(position) == Constant.TYPE_NORMAL) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                //设置头像
                GlideUtils.getInstance().showImageWithCircle(commentEntity.getAvatar(), myViewHolder.iv_comment_head);
                //设置赞的数量
                myViewHolder.tv_comment_zan.setText(NumCalculationUtils.calculationDiacuss(commentEntity.getPraiseCnt()));
                //设置昵称
                myViewHolder.tv_normal_name.setText(commentEntity.getNickName());

//老师精选的绑定数据
                ReplyEntity entity = commentEntity.getReply();
                if (entity != null) {
                    myViewHolder.tv_voice_teacherName.setText(entity.getNickName());
                    //音频长度
                    String time = TimeUtils.getInstance().toTimeStrConcise(entity.getLength() * 1000, "''");
                    myViewHolder.tv_voice_anserLength.setText(time);

                }
//点赞功能绑定数据
                myViewHolder.iv_comment_dianZan.setOnClickListener(commentClickListener);
                myViewHolder.iv_comment_dianZan.setTag(commentEntity);
                // The selected state follows isZan on every bind, so a recycled row does not keep
                // the previous comment's like state.
                if (commentEntity.isZan()) {
                    myViewHolder.iv_comment_dianZan.setSelected(true);
                } else {
                    myViewHolder.iv_comment_dianZan.setSelected(false);
                }
//播放的音频标签
                if (commentEntity != null && commentEntity.isPlay()) {
                    myViewHolder.iv_voice_play.setBackgroundResource(R.drawable.frame_gray);
                    //获取背景，即AnimationDrawable
                    AnimationDrawable animationDrawable = (AnimationDrawable) myViewHolder.iv_voice_play.getBackground();

                    //通过start()方法启动动画
                    animationDrawable.start();
                } else {
                    myViewHolder.iv_voice_play.setBackgroundResource(R.mipmap.news_icon_play_s3);        //设置播放状态
                }
                //若回复的不是空，则说明就是提问了
                if (commentEntity.getReply() != null) {
                    myViewHolder.iv_comment_ask.setVisibility(View.VISIBLE);
                    ImageSpan imgSpan = new ImageSpan(context, R.mipmap.schedule_ask_tab);
                    SpannableString spanString = new SpannableString(space+commentEntity.getContent());
                    myViewHolder.tv_comment_content.setText(spanString);

                    myViewHolder.rel_audio_discuss_answer.setVisibility(View.VISIBLE);
                    // Only the exact, case-sensitive type "Txt" shows a text answer. Any other
                    // type, including null, shows the voice block.
                    if ("Txt".equals(commentEntity.getReply().getType())) {
                        myViewHolder.rel_select_txt.setVisibility(View.VISIBLE);
                        myViewHolder.rel_select_voice.setVisibility(View.GONE);
                        myViewHolder.tv_select_normal.setText(commentEntity.getReply().getContent());
                    } else {
                        myViewHolder.rel_select_txt.setVisibility(View.GONE);
                        myViewHolder.rel_select_voice.setVisibility(View.VISIBLE);
                        myViewHolder.rel_audio_discuss_voice_background.setOnClickListener(commentClickListener);
                        // The shared listener reads the comment from the plain tag and its data
                        // index from the iv_audio_voice key. The index is the data index, not the
                        // adapter position.
                        myViewHolder.rel_audio_discuss_voice_background.setTag(datas.get(index));
                        myViewHolder.rel_audio_discuss_voice_background.setTag(R.id.iv_audio_voice, index);
                    }
                } else {
                    myViewHolder.iv_comment_ask.setVisibility(View.GONE);
                    myViewHolder.tv_comment_content.setText(commentEntity.getContent());
                    myViewHolder.rel_audio_discuss_answer.setVisibility(View.GONE);
                }

            }

        } else if (getItemViewType(position) == Constant.TYPE_ASK) {
            // The cast relies on onCreateViewHolder returning a MyAskViewHolder for TYPE_ASK.
            MyAskViewHolder myAskViewHolder = (MyAskViewHolder) holder;
            //播放的时候的图片
            if (commentEntity != null && commentEntity.isPlay()) {
                myAskViewHolder.iv_voice_play.setBackgroundResource(R.drawable.frame_gray);
                //获取背景，即AnimationDrawable
                AnimationDrawable animationDrawable = (AnimationDrawable) myAskViewHolder.iv_voice_play.getBackground();

                //通过start()方法启动动画
                animationDrawable.start();
            } else {
                myAskViewHolder.iv_voice_play.setBackgroundResource(R.mipmap.news_icon_play_s3);        //设置播放状态
            }
            //是否已点赞
            if (commentEntity.isZan()) {
                myAskViewHolder.iv_comment_selected_dianZan.setSelected(true);
            } else {
                myAskViewHolder.iv_comment_selected_dianZan.setSelected(false);
            }

            // A null reply falls into the voice branch here, unlike the ordinary row, which hides
            // its whole answer area.
            if (commentEntity.getReply() != null && "Txt".equals(commentEntity.getReply().getType())) {
                myAskViewHolder.tv_select_content.setVisibility(View.VISIBLE);
                myAskViewHolder.linear_select_voice.setVisibility(View.GONE);
                myAskViewHolder.tv_select_content.setText(commentEntity.getReply().getContent());
            } else {
                myAskViewHolder.tv_select_content.setVisibility(View.GONE);
                myAskViewHolder.linear_select_voice.setVisibility(View.VISIBLE);
            }

            myAskViewHolder.iv_comment_selected_dianZan.setOnClickListener(commentClickListener);
            myAskViewHolder.iv_comment_selected_dianZan.setTag(commentEntity);
            //评论的内容
            myAskViewHolder.tv_comment_selected_content.setText(commentEntity.getContent());
            //用户名
            myAskViewHolder.tv_ask_name.setText(commentEntity.getNickName());
            //赞的个数
            myAskViewHolder.tv_comment_selected_zan.setText(NumCalculationUtils.calculationDiacuss(commentEntity.getPraiseCnt()));

            //老师精选的绑定数据
            ReplyEntity entity = commentEntity.getReply();
            if (entity != null) {
                myAskViewHolder.tv_voice_askName.setText(entity.getNickName());
                //音频长度
                String time = TimeUtils.getInstance().toTimeStrConcise(entity.getLength() * 1000, "''");
                myAskViewHolder.tv_ask_length.setText(time);
            }
            myAskViewHolder.rel_comment_voice_bg.setOnClickListener(commentClickListener);
            // Same tag pair as the ordinary row: the comment and its data index.
            myAskViewHolder.rel_comment_voice_bg.setTag(datas.get(index));
            myAskViewHolder.rel_comment_voice_bg.setTag(R.id.iv_audio_voice, index);
            //设置播放和取消的时候图标的判断
            myAskViewHolder.rel_comment_voice_bg.setTag(R.id.iv_audio_discuss_voice, myAskViewHolder.iv_voice_play);
        } else if (getItemViewType(position) == Constant.TYPE_HEADER) {

        }
    }


    /**
     * Each attached view adds one slot. For example, 3 comments plus a header gives 4, and plus
     * both views gives 5.
     */
    @Override
    public int getItemCount() {
        //增加一个头部和增加一个脚部
        if (mHeaderView == null && mFooterView == null) {
            // 没有头部和底部
            return datas.size();
        } else if (mHeaderView == null && mFooterView != null) {
            // 有底部
            return datas.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            // 有头部
            return datas.size() + 1;
        } else {
            // 头部和底部都有
            return datas.size() + 2;
        }
    }

    /**
     * Also wraps the header and footer views. For those two, the constructor returns early and all
     * view fields stay null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_comment_head;//头像
        public TextView tv_comment_content;//评论内容
        public TextView tv_comment_zan;//赞的标识
        public ImageView iv_comment_dianZan;//点赞按钮
        public ImageView iv_voice_play;
        public RelativeLayout rel_audio_discuss_answer;
        public RelativeLayout rel_select_voice;
        public RelativeLayout rel_select_txt;
        public TextView tv_select_normal;
        public RelativeLayout rel_audio_discuss_voice_background;
        public TextView tv_normal_name;
        public TextView tv_voice_teacherName;
        public TextView tv_voice_anserLength;
        public ImageView iv_comment_ask;//是否是提问

        public MyViewHolder(View itemView) {
            super(itemView);
            //如果是头部或者是尾部，则直接return
            if (itemView == mHeaderView || itemView == mFooterView) {
                return;
            }
            iv_comment_head = itemView.findViewById(R.id.iv_comment_head);//头像
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);//评论内容
            tv_comment_zan = itemView.findViewById(R.id.tv_comment_zan);//赞的数量
            iv_comment_dianZan = itemView.findViewById(R.id.iv_comment_dianZan);//点赞
            iv_voice_play= itemView.findViewById(R.id.audio_item_discuss_voice_icon);
            rel_audio_discuss_answer = itemView.findViewById(R.id.rel_audio_discuss_answer);
            rel_select_voice = itemView.findViewById(R.id.rel_select_voice);
            rel_select_txt = itemView.findViewById(R.id.rel_select_txt);
            tv_select_normal = itemView.findViewById(R.id.tv_select_normal);
            rel_audio_discuss_voice_background = itemView.findViewById(R.id.rel_audio_discuss_voice_background);
            tv_normal_name = itemView.findViewById(R.id.tv_fragment_comment_name);
            tv_voice_teacherName = itemView.findViewById(R.id.tv_voice_teacherName);
            tv_voice_anserLength = itemView.findViewById(R.id.tv_voice_anserLength);
            //老师精选
            iv_comment_ask = itemView.findViewById(R.id.iv_comment_ask);
        }
    }

    /**
     * 老师精选回答的ViewHolder
     */
    class MyAskViewHolder extends RecyclerView.ViewHolder {
        /**
         * The featured-answer holder uses the same early return, so header and footer views never
         * reach the lookups.
         */
        public RelativeLayout rel_comment_voice_bg;
        public ImageView iv_voice_play;
        public TextView tv_comment_selected_content;//评论的内容
        public TextView tv_comment_selected_zan;//赞的数量
        public ImageView iv_comment_selected_dianZan;//点赞
        public LinearLayout linear_select_voice;
        public TextView tv_select_content;
        public TextView tv_ask_name;
        public TextView tv_voice_askName;
        public TextView tv_ask_length;

        public MyAskViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView || itemView == mFooterView) {
                return;
            }
            rel_comment_voice_bg = itemView.findViewById(R.id.rel_comment_voice_bg);
            iv_voice_play = itemView.findViewById(R.id.iv_video_comment_play);
            tv_comment_selected_content = itemView.findViewById(R.id.tv_comment_selected_content);
            tv_comment_selected_zan = itemView.findViewById(R.id.tv_comment_selected_zan);
            iv_comment_selected_dianZan = itemView.findViewById(R.id.iv_comment_selected_dianZan);
            linear_select_voice = itemView.findViewById(R.id.linear_select_voice);
            tv_select_content = itemView.findViewById(R.id.tv_select_content);
            tv_ask_name = itemView.findViewById(R.id.tv_fragment_comment_selected_name);
            tv_voice_askName = itemView.findViewById(R.id.tv_voice_askName);
            tv_ask_length = itemView.findViewById(R.id.tv_ask_length);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 添加头部，同时更新界面
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The field is set before the notify, so getItemCount already counts the header at slot 0
        // when the list redraws.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * 添加底部，同时更新界面
     *
     * @param footerView
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The field is set first, so getItemCount() - 1 is the footer's new slot. With 3 comments
        // and no header, the count becomes 4 and slot 3 is announced.
        notifyItemInserted(getItemCount() - 1);
    }


}
