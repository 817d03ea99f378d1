/*
 * Lists Lesson entries as text or voice answer rows, with an optional header view in front.
 * getItemViewType maps each position either to -1 for the header or to the entry's own type.
 * onCreateViewHolder picks the layout from that type. getItemCount adds one slot while a header is
 * set, so every lesson index is shifted by one.
 */
package com.drariza.teachersclass.modular.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.message.entity.Lesson;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Lesson> mList;
    private View mHeadView;

    public LessonAdapter(Context context, List<Lesson> list) {
        this.mContext = context;
        this.mList = list;
    }
    /**
     * Stores the header and tells the RecyclerView that a row was inserted at position 0, which
     * moves every lesson down by one.
     */
    public void addHeadView(View view) {
        this.mHeadView = view;
        notifyItemInserted(0);
    }
    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header (-1) and position n reads mList.get(n - 1). For
        // example, with three lessons and a header, position 2 reads the type of lesson 1.
        return mHeadView == null ? mList.get(position).getType() : position == 0 ? -1 : mList.get(position - 1).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType) {
            case -1:
                // The header holder wraps the stored view itself instead of inflating a new one,
                // so there is a single header view instance.
                holder = new HeadViewHolder(mHeadView);
                break;
            // Type 0 inflates the text answer row and type 1 the voice answer row.
            case 0:
                View text_view = LayoutInflater.from(mContext).inflate(R.layout.item_text_answer, parent, false);
                holder = new LessonTextViewHolder(text_view);
                break;
            case 1:
                View voice_view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_answer, parent, false);
                holder = new LessonVoiceViewHolder(voice_view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // One extra slot while a header is set; an empty list with a header gives a count of 1.
        return mHeadView == null ? mList.size() : mList.size() + 1;
    }

    /**
     * 该页面描述：语音
     */
    public class LessonVoiceViewHolder extends RecyclerView.ViewHolder {

        public LessonVoiceViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * 该页面描述：文字
     */
    public class LessonTextViewHolder extends RecyclerView.ViewHolder {
        public LessonTextViewHolder(View itemView) {
            super(itemView);
        }


    }
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }

    }
}
