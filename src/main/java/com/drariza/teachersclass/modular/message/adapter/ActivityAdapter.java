/*
 * Shows a list of ActivityBean entries in a RecyclerView, one item_activity row per entry with a
 * cover image and a title. Each holder fills its view fields through ButterKnife when it is
 * created. onBindViewHolder then fills those views from the list entry at that position. Taps on
 * the row container go to the RecyclerItemClick listener set through setRecyclerItemClick. The
 * list is kept by reference, not copied, so changes to it appear once the caller notifies the
 * adapter.
 */
package com.drariza.teachersclass.modular.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.message.entity.ActivityBean;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.utils.GlideUtils;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> {
    private Context mContext;
    private List<ActivityBean> mList;
    /**
     * Optional. Taps do nothing while it is null. It can be set or replaced after rows are bound,
     * because the click handler reads this field at tap time.
     */
    private RecyclerItemClick recyclerItemClick;

    public ActivityAdapter(Context context, List<ActivityBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_activity, parent, false);
        ActivityViewHolder activityViewHolder = new ActivityViewHolder(view);
        return activityViewHolder;
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, final int position) {
        // The position is captured when the row is bound, so a tap reports the index the row had
        // at that bind.
        holder.activity_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerItemClick != null) {
                    recyclerItemClick.onItemClick(v, position);
                }
            }
        });
        GlideUtils.getInstance().showImage(mList.get(position).getCoverImage(), holder.activity_iv);
        holder.activitytitle_tv.setText(mList.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        return mList.size() == 0 ? 0 : mList.size();
    }

    public void setRecyclerItemClick(RecyclerItemClick recyclerItemClick) {
        this.recyclerItemClick = recyclerItemClick;
    }

    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.activity_rl)
        RelativeLayout activity_rl;
        @InjectView(R.id.activity_iv)
        public ImageView activity_iv;
        @InjectView(R.id.isalive_iv)
        ImageView isalive_iv;
        @InjectView(R.id.activitytitle_tv)
        TextView activitytitle_tv;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            // Fills the @InjectView fields from itemView; they stay null until this call runs.
            ButterKnife.inject(this, itemView);
        }
    }

}
