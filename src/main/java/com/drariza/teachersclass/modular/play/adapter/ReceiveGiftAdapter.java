/*
 * Shows gift objects in a RecyclerView as selectable rows with a cover and title, where each row's
 * background follows its entity's isChecked flag. Clicks report the row's current layout position
 * through RecyclerItemClick. selectedToggle flips one entity's flag and repaints the given holder
 * directly, without notifying the adapter, so the flag in the list and the visible row change
 * together in one call.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.play.entity.GiveawayObjectEntity;
import com.drariza.teachersclass.utils.GlideUtils;

import java.util.List;

public class ReceiveGiftAdapter extends RecyclerView.Adapter<ReceiveGiftAdapter.ReceiveGiftHolder> {

    private Context context;
    private List<GiveawayObjectEntity> giveawayList;
    private RecyclerItemClick recyclerItemClick;


    public ReceiveGiftAdapter(Context context, List<GiveawayObjectEntity> giveawayList) {
        this.context = context;
        this.giveawayList = giveawayList;
    }

    @Override
    public ReceiveGiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row root's layout_ attributes are applied.
        ReceiveGiftHolder receiveGiftHolder = new ReceiveGiftHolder(LayoutInflater.from(context).inflate(R.layout.receive_gift_item, parent, false));
        return receiveGiftHolder;
    }

    @Override
    public void onBindViewHolder(final ReceiveGiftHolder receiveGiftHolder, int position) {
        // A null entry is skipped, so its row gets no new content or listener in this bind.
        GiveawayObjectEntity giveawayObjectEntity = giveawayList.get(position);
        if (giveawayObjectEntity != null) {
            GlideUtils.getInstance().showImage(giveawayObjectEntity.getCoverImage(), receiveGiftHolder.iv_cover);
            receiveGiftHolder.tv_name.setText(giveawayObjectEntity.getTitle());
            // isChecked picks the background on every bind, so a recycled holder shows the state
            // of its new entity: checked gets schedule_select_s and unchecked gets
            // schedule_select_n.
            if (giveawayObjectEntity.isChecked) {
                receiveGiftHolder.ll_bg.setBackgroundResource(R.mipmap.schedule_select_s);
                receiveGiftHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            } else {
                receiveGiftHolder.ll_bg.setBackgroundResource(R.mipmap.schedule_select_n);
                receiveGiftHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            }
            receiveGiftHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it follows the row if items
                    // above it move.
                    int layoutPosition = receiveGiftHolder.getLayoutPosition();
                    if(recyclerItemClick != null){
                        recyclerItemClick.onItemClick(receiveGiftHolder.itemView,layoutPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return giveawayList.size();
    }


    /**
     * The holder must come from this adapter and show the entity at position; another holder type
     * fails the cast, and a different row would be repainted instead. Example: an unchecked entity
     * gets the schedule_select_s background and black text and ends up checked, and a checked one
     * gets schedule_select_n and text_gray7 and ends up unchecked.
     */
    public void selectedToggle(RecyclerView.ViewHolder holder, int position) {
        ReceiveGiftHolder viewHolder = (ReceiveGiftHolder) holder;
        GiveawayObjectEntity entity = giveawayList.get(position);
        boolean isChecked = entity.isChecked;
        if (isChecked) {
            viewHolder.ll_bg.setBackgroundResource(R.mipmap.schedule_select_n);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_gray7));
        } else {
            viewHolder.ll_bg.setBackgroundResource(R.mipmap.schedule_select_s);
            viewHolder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        }
        // The flag is flipped after repainting, because both branches above act on the old value
        // held in the local isChecked.
        entity.isChecked = !isChecked;
    }

    /**
     * The listener is read at click time, so setting it after binding still reaches rows already
     * on screen.
     */
    public void setOnItemClick(RecyclerItemClick recyclerItemClick){
        this.recyclerItemClick = recyclerItemClick;
    }

    class ReceiveGiftHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.receive_item_bg)
        LinearLayout ll_bg;
        @InjectView(R.id.receive_item_cover)
        ImageView iv_cover;
        @InjectView(R.id.receive_item_name)
        TextView tv_name;

        public ReceiveGiftHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
