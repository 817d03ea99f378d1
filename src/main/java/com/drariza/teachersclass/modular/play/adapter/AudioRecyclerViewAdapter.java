/*
 * Renders a live room's message stream as text, image or voice rows, choosing a layout from each
 * LiveCommentEntity's message type string. getItemViewType maps that string to a
 * Constant.AUDIO_MSG_ value, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder passes the row to one of three layout methods that fill in name, avatar, like
 * state and a timestamp. All like icons and voice bubbles share one AudioRoomRecyclerClicklistener
 * and learn which message was tapped from view tags. A row shows its time only when it is the
 * first row or more than 180 seconds after the row before it, so the list is read as ordered by
 * creation time.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.play.click.AudioRoomRecyclerClicklistener;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.ScreenUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.TimeUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class AudioRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Public, so the click listener or other holders of the adapter can reach the messages; the
     * list is used directly, in display order.
     */
    public List<LiveCommentEntity> datas;
    //产品id
    private int productId;

    /**
     * Shared by every like icon and voice bubble; built once with the context, this adapter and
     * the product id.
     */
    public AudioRoomRecyclerClicklistener clicklistener;

    public AudioRecyclerViewAdapter(Context context, List<LiveCommentEntity> datas, int productId) {
        this.context = context;
        this.datas = datas;
        this.productId = productId;
        clicklistener = new AudioRoomRecyclerClicklistener(context, this, productId);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only "Text", "Image" and "Voice" map to a layout (the Constant.AUDIO_MSG_ types); any
        // other message type yields 0.
        int messageTypeModel = 0;
        // A null message type throws NullPointerException here, since switching on a null String
        // does.
        switch (datas.get(position).getMessageType()) {
            case "Text":
                messageTypeModel = Constant.AUDIO_MSG_TEXT;
                break;
            case "Image":
                messageTypeModel = Constant.AUDIO_MSG_IMG;
                break;
            case "Voice":
                messageTypeModel = Constant.AUDIO_MSG_VOICE;
                break;
        }
        return messageTypeModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case Constant.AUDIO_MSG_TEXT:
                view = LayoutInflater.from(context).inflate(R.layout.audio_recycler_item_text, parent, false);
                holder = new TextViewHolder(view);
                break;
            case Constant.AUDIO_MSG_IMG:
                view = LayoutInflater.from(context).inflate(R.layout.audio_recycler_item_image, parent, false);
                holder = new ImageViewHolder(view);
                break;
            case Constant.AUDIO_MSG_VOICE:
                view = LayoutInflater.from(context).inflate(R.layout.audio_recycler_item_voice, parent, false);
                holder = new VoiceViewHolder(view);
                break;
            default:
                // Unknown types get a holder around a bare empty View, so every entry still has a
                // row; onBindViewHolder leaves it untouched.
                holder = new RecyclerView.ViewHolder(new View(context)) {
                };
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveCommentEntity modle = datas.get(position);
        int itemVien = getItemViewType(position);
        switch (itemVien) {
            case Constant.AUDIO_MSG_TEXT:
                // These casts hold because onCreateViewHolder built the holder class for the same
                // view type.
                textMsgUserLayout((TextViewHolder) holder, modle, position);
                break;
            case Constant.AUDIO_MSG_IMG:
                imageMsgUserLayout((ImageViewHolder) holder, modle, position);
                break;
            case Constant.AUDIO_MSG_VOICE:
                voiceMsgUserLayout((VoiceViewHolder) holder, modle, position);
                break;
            default:
                break;
        }
    }

    /**
     * Fills a text row: the prompt shows only on row 0, the like icon gets its selected state and
     * the entity as tag, links in the content become tappable, and the time depends on the gap to
     * the previous message.
     */
    private void textMsgUserLayout(final TextViewHolder holder, final LiveCommentEntity modle, final int position) {
        // Visibility is set in both branches because holders are recycled between positions.
        if (position == 0) {
            holder.tv_text_prompt.setVisibility(View.VISIBLE);
        } else {
            holder.tv_text_prompt.setVisibility(View.GONE);
        }
        if (modle.isZan()) {
            holder.iv_audio_text_zan.setSelected(true);
        } else {
            holder.iv_audio_text_zan.setSelected(false);
        }
        holder.iv_audio_text_zan.setOnClickListener(clicklistener);
        // With the entity as tag, the shared listener can tell which message was liked.
        holder.iv_audio_text_zan.setTag(modle);
        //头像显示
        GlideUtils.getInstance().showImageWithCircle(modle.getAvatar(), holder.iv_text_head);
        //内容中的链接可点击
        holder.tv_text_content.setText(StringUtil.str2Url(context, modle.getContent()), TextView.BufferType.SPANNABLE);
        // Clickable spans such as those str2Url builds only respond to taps once a
        // LinkMovementMethod is set.
        holder.tv_text_content.setMovementMethod(LinkMovementMethod.getInstance());
        //用户名
        holder.tv_text_name.setText(modle.getNickName());

        if (position == 0) {  //第一项显示时间
            // With a null creation time the first row keeps the text its recycled holder had,
            // though the time view is still made visible.
            if (modle.getCreationTime() != null) {
                // Reformats the stored timestamp without its milliseconds for display.
                holder.tv_text_time.setText(DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                        "yyyy-MM-dd HH:mm:ss", modle.getCreationTime()));
            }
            holder.tv_text_time.setVisibility(View.VISIBLE);
        } else {  //大于第一项持续判断是否应该显示时间
            // A time that fails to parse is caught and logged, leaving the time view as the
            // recycled holder had it.
            try {
                //数据本次时间
                Date currentDateTime = DateUtil.stringToDate(
                        modle.getCreationTime(),
                        "yyyy-MM-dd HH:mm:ss.SSS");
                //数据前一次时间
                Date lastDateTime = DateUtil.stringToDate(
                        datas.get(position - 1).getCreationTime(),
                        "yyyy-MM-dd HH:mm:ss.SSS");

                // Gap in whole seconds. Example: 10:00:00.000 followed by 10:03:30.000 gives 210,
                // above 180, so the time shows; a gap of exactly 180 hides it.
                long cha = (currentDateTime.getTime()
                        - lastDateTime.getTime()) / 1000;
                if (cha <= 180L) {
                    holder.tv_text_time.setVisibility(View.GONE);
                } else {
                    holder.tv_text_time.setText(DateUtil.dateFormat(
                            "yyyy-MM-dd HH:mm:ss.SSS",
                            "yyyy-MM-dd HH:mm:ss", modle.getCreationTime()));
                    holder.tv_text_time.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as the text row, except the content is a picture loaded by Glide and there is no
     * link handling.
     */
    private void imageMsgUserLayout(final ImageViewHolder holder, final LiveCommentEntity modle, final int position) {
        if (position == 0) {
            holder.tv_image_prompt.setVisibility(View.VISIBLE);
        } else {
            holder.tv_image_prompt.setVisibility(View.GONE);
        }
        if (modle.isZan()) {
            holder.iv_audio_image_zan.setSelected(true);
        } else {
            holder.iv_audio_image_zan.setSelected(false);
        }
        holder.iv_audio_image_zan.setOnClickListener(clicklistener);
        holder.iv_audio_image_zan.setTag(modle);
        //用户名
        holder.tv_image_name.setText(modle.getNickName());
        //头像
        GlideUtils.getInstance().showImageWithCircle(modle.getAvatar(), holder.iv_image_head);

        // The thumbnail address is loaded into the row, not the full image.
        GlideUtils.getInstance().showImage(modle.getImageThumbnail(), holder.iv_image_picture);
        if (position == 0) {  //第一项显示时间
            if (modle.getCreationTime() != null) {
                holder.tv_image_time.setText(DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                        "yyyy-MM-dd HH:mm:ss", modle.getCreationTime()));
            }
            holder.tv_image_time.setVisibility(View.VISIBLE);

        } else {  //大于第一项持续判断是否应该显示时间
            try {
                //数据本次时间
                Date currentDateTime = DateUtil.stringToDate(
                        modle.getCreationTime(),
                        "yyyy-MM-dd HH:mm:ss.SSS");
                //数据前一次时间
                Date lastDateTime = DateUtil.stringToDate(
                        datas.get(position - 1).getCreationTime(),
                        "yyyy-MM-dd HH:mm:ss.SSS");

                // Same rule as text rows: only a gap of more than 180 seconds after the previous
                // message shows the time.
                long cha = (currentDateTime.getTime() - lastDateTime.getTime()) / 1000;
                if (cha <= 180L) {
                    holder.tv_image_time.setVisibility(View.GONE);
                } else {
                    holder.tv_image_time.setText(DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                            "yyyy-MM-dd HH:mm:ss", modle.getCreationTime()));
                    holder.tv_image_time.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills a voice row: playing state, name, time, like state, duration, tags for the shared
     * listener, the unheard marker, and a bubble width that grows with clip length.
     */
    private void voiceMsgUserLayout(final VoiceViewHolder holder, final LiveCommentEntity modle, final int position) {

        if (position == 0) {
            holder.tv_voice_prompt.setVisibility(View.VISIBLE);
        } else {
            holder.tv_voice_prompt.setVisibility(View.GONE);
        }
        // A playing message gets the frame animation as background and starts it; otherwise the
        // still icon replaces it, which also drops the animation from a recycled holder.
        if (modle.isplay()) {
            holder.iv_voice_horn.setBackgroundResource(R.drawable.frame);
            // The cast relies on R.drawable.frame being an animation-list drawable.
            AnimationDrawable ad = (AnimationDrawable) holder.iv_voice_horn.getBackground();
            ad.start();
            holder.rel_audio_voice_background.setSelected(true);
        } else {
            holder.iv_voice_horn.setBackgroundResource(R.mipmap.news_icon_play_s3);
            holder.rel_audio_voice_background.setSelected(false);
        }
        //用户名
        holder.tv_voice_name.setText(modle.getNickName());
        if (position == 0) {  //第一项显示时间
            if (modle.getCreationTime() != null) {
                holder.tv_voice_time.setText(DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                        "yyyy-MM-dd HH:mm:ss", modle.getCreationTime()));
            }
            holder.tv_voice_time.setVisibility(View.VISIBLE);

        } else {  //大于第一项持续判断是否应该显示时间
            try {
                //数据本次时间
                Date currentDateTime = DateUtil.stringToDate(
                        modle.getCreationTime(),
                        "yyyy-MM-dd HH:mm:ss.SSS");
                //数据前一次时间
                Date lastDateTime = DateUtil.stringToDate(
                        datas.get(position - 1).getCreationTime(),
                        "yyyy-MM-dd HH:mm:ss.SSS");

                // When the previous row is later than this one the gap is negative, still 180 or
                // less, so the time is hidden.
                long cha = (currentDateTime.getTime() - lastDateTime.getTime()) / 1000;
                if (cha <= 180L) {
                    holder.tv_voice_time.setVisibility(View.GONE);
                } else {
                    holder.tv_voice_time.setText(DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                            "yyyy-MM-dd HH:mm:ss", modle.getCreationTime()));
                    holder.tv_voice_time.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (modle.isZan()) {
            holder.iv_audio_voice_zan.setSelected(true);
        } else {
            holder.iv_audio_voice_zan.setSelected(false);
        }
        // Length is in seconds and is multiplied to milliseconds for the formatter, with '' as the
        // unit mark; a length of 12 passes 12000.
        String timeStr = TimeUtils.getInstance().toTimeStrConcise(modle.getLength() * 1000, "''");
        holder.tv_audio_length.setText(timeStr);
        holder.iv_audio_voice_zan.setOnClickListener(clicklistener);
        holder.iv_audio_voice_zan.setTag(modle);
        GlideUtils.getInstance().showImageWithCircle(modle.getAvatar(), holder.iv_voice_head);
        holder.rel_audio_voice_background.setOnClickListener(clicklistener);
        // The bubble carries the entity as default tag and its position under the iv_audio_voice
        // key, so the listener receives both.
        holder.rel_audio_voice_background.setTag(datas.get(position));
        holder.rel_audio_voice_background.setTag(R.id.iv_audio_voice, position);

        // The red dot shows until the message is marked as listened to; INVISIBLE keeps its space,
        // so the row layout does not shift.
        if (modle.isListon()) {
            holder.iv_audio_voice_red.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_audio_voice_red.setVisibility(View.VISIBLE);
        }

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.rel_audio_voice_background.getLayoutParams();
        // Width is a fraction of screen width by length in seconds: up to 15 is 2/9, up to 25 is
        // 3/9, up to 35 is 4/11, up to 45 is 6/13, longer is 8/14. Example: on a 1080-pixel screen
        // a 20-second clip gets 1080 * 3 / 9 = 360 pixels.
        if (modle.getLength() <= 15) {

            linearParams.width = (int) ((ScreenUtils.getScreenWidth(context) * 2) / 9);
        } else if (modle.getLength() <= 25) {
            linearParams.width = (int) ((ScreenUtils.getScreenWidth(context) * 3) / 9);

        } else if (modle.getLength() <= 35) {
            linearParams.width = (int) ((ScreenUtils.getScreenWidth(context) * 4) / 11);

        } else if (modle.getLength() <= 45) {
            linearParams.width = (int) ((ScreenUtils.getScreenWidth(context) * 6) / 13);

        } else {
            linearParams.width = (int) ((ScreenUtils.getScreenWidth(context) * 8) / 14);

        }
        // Setting the params back applies the new width and requests a layout pass.
        holder.rel_audio_voice_background.setLayoutParams(linearParams);
    }

    /**
     * Child views of the voice row layout, looked up once per holder and reused on every bind.
     */
    class VoiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_voice_head, iv_voice_horn, iv_audio_voice_zan, iv_audio_voice_red;
        public TextView tv_audio_length, tv_voice_time, tv_voice_prompt, tv_voice_name;
        public RelativeLayout rel_audio_voice_background;

        public VoiceViewHolder(View itemView) {
            super(itemView);
            iv_voice_head = (ImageView) itemView.findViewById(R.id.audio_item_voice_head);
            iv_voice_horn = (ImageView) itemView.findViewById(R.id.audio_item_voice_icon);
            rel_audio_voice_background = (RelativeLayout) itemView.findViewById(R.id.rel_audio_voice_background);
            iv_audio_voice_zan = (ImageView) itemView.findViewById(R.id.iv_audio_voice_zan);
            tv_audio_length = (TextView) itemView.findViewById(R.id.tv_audio_length);
            tv_voice_time = (TextView) itemView.findViewById(R.id.tv_voice_time);
            tv_voice_name = (TextView) itemView.findViewById(R.id.audio_item_voice_name);
            iv_audio_voice_red = (ImageView) itemView.findViewById(R.id.iv_audio_voice_red);
            tv_voice_prompt = (TextView) itemView.findViewById(R.id.tv_voice_prompt);
        }
    }

    /**
     * Child views of the image row layout, looked up once per holder.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_image_head, iv_image_picture, iv_audio_image_zan;
        public TextView tv_image_name, tv_image_time, tv_image_prompt;

        public ImageViewHolder(View itemView) {
            super(itemView);
            iv_image_head = (ImageView) itemView.findViewById(R.id.audio_item_image_head);
            tv_image_name = (TextView) itemView.findViewById(R.id.audio_item_image_name);
            iv_image_picture = (ImageView) itemView.findViewById(R.id.iv_audio_image);
            iv_audio_image_zan = (ImageView) itemView.findViewById(R.id.iv_audio_image_zan);
            tv_image_time = (TextView) itemView.findViewById(R.id.tv_image_time);
            tv_image_prompt = (TextView) itemView.findViewById(R.id.tv_image_prompt);
        }
    }

    /**
     * Child views of the text row layout, looked up once per holder.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_text_head, iv_audio_text_zan;
        public TextView tv_text_name, tv_text_content, tv_text_time, tv_text_prompt;

        public TextViewHolder(View itemView) {
            super(itemView);
            iv_text_head = (ImageView) itemView.findViewById(R.id.audio_item_text_head);
            tv_text_name = (TextView) itemView.findViewById(R.id.audio_item_text_name);
            tv_text_content = (TextView) itemView.findViewById(R.id.audio_item_text_content);
            iv_audio_text_zan = (ImageView) itemView.findViewById(R.id.iv_audio_text_zan);
            tv_text_time = (TextView) itemView.findViewById(R.id.tv_text_time);
            tv_text_prompt = (TextView) itemView.findViewById(R.id.tv_text_prompt);
        }
    }
}
