/*
 * Shows a list of SubCourseList entries in a RecyclerView, with an optional header view at the
 * first position and an optional footer view at the last. Each course row shows the entry's title
 * and shows a playing indicator only while the entry is flagged as playing. A single click
 * listener reads the tapped entry and its data index from tags on the row view. When the tapped
 * entry is not already playing, the listener moves the playing flag from the activity's lastSub to
 * the tapped entry and refreshes the list. It then resets the activity's playback fields, starts
 * audio from the entry's content URL and reloads data for its product. The context must be a
 * VoiceActivity, because the listener casts it to one.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.modular.play.entity.SubCourseList;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.List;

//语音列表
public class VoiceActivityListAdapter extends RecyclerView.Adapter<VoiceActivityListAdapter.MyViewHolder> {


    public Context context;
    /**
     * One listener instance serves every row, so it takes the entry from the clicked view's tags
     * instead of from a position captured at bind time.
     */
    private MyClicklistener clicklistener;//item点击事件
    private List<SubCourseList> datas;


    public VoiceActivityListAdapter(Context context, List<SubCourseList> datas) {
        super();
        this.context = context;
        this.datas = datas;
        // The listener keeps a reference to this adapter so that it can reach the activity through
        // the adapter's context and call notifyDataSetChanged.
        clicklistener = new MyClicklistener(this);

    }


    /**
     * When this is set, it takes position 0 and shifts every data index up by one.
     */
    private View mHeaderView;
    /**
     * When this is set, it takes the position after the last data entry.
     */
    private View mFooterView;

    /**
     * Type 0 is the header, 1 the footer and 2 a course row. With neither extra view set, every
     * position is a row; otherwise position 0 is type 0 when a header is set.
     */
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {

            return Constant.TYPE_NORMAL;

        } else {
            if (position == 0 && mHeaderView != null) {

                return Constant.TYPE_HEADER;

            }
            // For example, 3 entries with both a header and a footer give a count of 5, so
            // position 4 is the footer.
            if (position == getItemCount() - 1 && mFooterView != null) {

                return Constant.TYPE_FOOTER;

            }

            return Constant.TYPE_NORMAL;

        }

    }

    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Header and footer holders wrap the supplied view itself, and the holder constructor
        // returns early for them without looking up any child views.
        if (mHeaderView != null && viewType == Constant.TYPE_HEADER) {

            return new MyViewHolder(mHeaderView);
        }

        if (mFooterView != null && viewType == Constant.TYPE_FOOTER) {

            return new MyViewHolder(mFooterView);

        }
        View layout = null;

        layout = LayoutInflater.from(context).
                inflate(R.layout.voice_list_recyclerview_item, parent, false);
        return new MyViewHolder(layout);
    }

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Header and footer rows have no data entry, and their holders have null row fields, so
        // binding stops here.
        if (getItemViewType(position) != Constant.TYPE_NORMAL) {
            return;
        }
        // For example, with a header, position 3 maps to datas index 2; without a header, position
        // 3 maps to index 3.
        int index = mHeaderView != null ? position - 1 : position;
        SubCourseList subCourseList = datas.get(index);

        if (getItemViewType(position) == Constant.TYPE_NORMAL) {
            if (holder instanceof MyViewHolder) {
                holder.tv_introduce.setText(subCourseList.getTitle());
                // Holders are recycled across positions, so the tags below are rewritten on every
                // bind to point at the current entry.
                holder.rel_voice_listContainer.setOnClickListener(clicklistener);
                holder.rel_voice_listContainer.setTag(subCourseList);
                // The keyed tag holds the data index rather than the adapter position, and the
                // listener copies it to the activity's playPosition.
                holder.rel_voice_listContainer.setTag(R.id.mediaPlayer_tag, index);
                //播放状态
                if (subCourseList.isPlay()) {
                    holder.iv_voice_onPlay.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_voice_onPlay.setVisibility(View.GONE);
                }

            }
        }

    }

    class MyClicklistener implements View.OnClickListener {
        VoiceActivityListAdapter adapter;

        public MyClicklistener(VoiceActivityListAdapter voiceActivityListAdapter) {
            super();
            adapter = voiceActivityListAdapter;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.rel_voice_listContainer:
                    // The click is recorded through BuriedParamsUtils before any playback
                    // handling, so it is recorded even when the row is already playing.
                    BuriedParamsUtils.getInstance().collectData((VoiceActivity) context, "114", "10", "", GlobalParams.CLICK);

                    SubCourseList subCourseList = (SubCourseList) view.getTag();
                    // A tap on the row that is already playing does nothing more.
                    if (!subCourseList.isPlay()) {
                        ((VoiceActivity) adapter.context).userID = SharedPreferenceUtils.getInstance().getUserId();
                        ((VoiceActivity) adapter.context).countLoad = 0;
                        ((VoiceActivity) adapter.context).userStudyRate = 0;
                        // This clears the flag on the previously played entry, so at most one row
                        // keeps the indicator after the refresh.
                        if (((VoiceActivity) adapter.context).lastSub != null)
                            ((VoiceActivity) adapter.context).lastSub.setPlay(false);
                        int mediaPlayerPosition = (int) view.getTag(R.id.mediaPlayer_tag);
                        ((VoiceActivity) adapter.context).playPosition = mediaPlayerPosition;
                        // isPlay is false at this point, so this sets it to true.
                        subCourseList.setPlay(!subCourseList.isPlay());
                        // A full refresh redraws both the old row and the new row with their
                        // updated indicators.
                        adapter.notifyDataSetChanged();
                        ((VoiceActivity) adapter.context).models.clear();
                        ((VoiceActivity) adapter.context).voiceDialogService.stopTimer();
                        //修改底部音频播放按钮选中状态
                        ((VoiceActivity) adapter.context).customVoiceView.iv_voice_play.setSelected(true);
                        ((VoiceActivity) adapter.context).customVoiceView.customVoiceClicklistener.isPlaySelected = true;
                        ((VoiceActivity) adapter.context).voiceDialogService.playNextVoice(subCourseList.getContentUrl(), ((VoiceActivity) adapter.context).customVoiceView, ((VoiceActivity) adapter.context).customVoiceView.customVoiceClicklistener);
                        ((VoiceActivity) adapter.context).lastSub = subCourseList;

                        ((VoiceActivity) adapter.context).reloadData(subCourseList.getProductId());

                    }


                    break;
            }

        }
    }

    /**
     * Adds one to the data size for each extra view that is set; for example, 4 entries with only
     * a header give 5.
     */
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


    /**
     * Used for both course rows and the extra views; for the extra views the row fields stay null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_introduce;
        public ImageView iv_voice_onPlay;
        private TextView tv_count;
        public RelativeLayout rel_voice_listContainer;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Compared by identity against the adapter's current header and footer, so this only
            // matches when the view passed in is that same object.
            if (itemView == mHeaderView) {

                return;

            }
            if (itemView == mFooterView) {

                return;

            }
            tv_introduce = (TextView) itemView.findViewById(R.id.tv_voice_list_content);
            rel_voice_listContainer = (RelativeLayout) itemView.findViewById(R.id.rel_voice_listContainer);
            iv_voice_onPlay = (ImageView) itemView.findViewById(R.id.iv_voice_onPlay);

        }
    }

    public View getHeaderView() {

        return mHeaderView;

    }

    public void setHeaderView(View headerView) {

        mHeaderView = headerView;

        // Announces a new item at position 0, so the RecyclerView shifts the existing rows down by
        // one.
        notifyItemInserted(0);

    }


    public View getFooterView() {

        return mFooterView;

    }

    public void setFooterView(View footerView) {

        mFooterView = footerView;

        // getItemCount already includes the footer once the field is assigned, so this index is
        // the new footer's position.
        notifyItemInserted(getItemCount() - 1);

    }

}
