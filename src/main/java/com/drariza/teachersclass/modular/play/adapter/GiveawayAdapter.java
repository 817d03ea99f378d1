/*
 * Shows giveaway entities in a RecyclerView, each row with a cover image loaded through
 * GlideUtils, a title and an intro. Holders are built from item_giveaway_layout, and ButterKnife
 * fills their view fields. Row clicks go to the RecyclerItemClick set with setOnItemClick and
 * carry the row's position at click time.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.play.entity.GiveawayEntity;
import com.drariza.teachersclass.utils.GlideUtils;

import java.util.List;

public class GiveawayAdapter extends RecyclerView.Adapter<GiveawayAdapter.giveawayHolder> {

    private Context context;
    private List<GiveawayEntity> giveawayList;
    private RecyclerItemClick recyclerItemClick;

    public GiveawayAdapter(Context context, List<GiveawayEntity> giveawayList) {
        this.context = context;
        this.giveawayList = giveawayList;
    }

    @Override
    public giveawayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        giveawayHolder holder = new giveawayHolder(LayoutInflater.from(context).inflate(R.layout.item_giveaway_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final giveawayHolder holder, int position) {
        GiveawayEntity giveawayEntity = giveawayList.get(position);
        // A null entry is skipped, so its row gets no new content or listener in this bind.
        if (giveawayEntity != null) {
            //加载图片
            GlideUtils.getInstance().showImage(giveawayEntity.getCoverImage(), holder.iv_cover);
            holder.tv_name.setText(giveawayEntity.getTitle());
            holder.tv_info.setText(giveawayEntity.getIntro());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so setOnItemClick also takes
                    // effect for rows bound before it was called.
                    if(recyclerItemClick != null){
                        // The layout position is read when the click happens rather than captured
                        // at bind time, so it follows the row if items above it are added or
                        // removed.
                        int layoutPosition = holder.getLayoutPosition();
                        recyclerItemClick.onItemClick(holder.itemView,layoutPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return giveawayList.size();
    }

    public void setOnItemClick(RecyclerItemClick recyclerItemClick){
        this.recyclerItemClick = recyclerItemClick;
    }

    class giveawayHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.giveaway_item_cover)
        ImageView iv_cover;
        @InjectView(R.id.giveaway_item_name)
        TextView tv_name;
        @InjectView(R.id.giveaway_item_info)
        TextView tv_info;

        public giveawayHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
