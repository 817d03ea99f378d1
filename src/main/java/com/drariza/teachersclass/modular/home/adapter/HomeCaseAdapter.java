/*
 * Shows a vertical list of DailyCaseEntity rows, each inflated from item_home_case with a title,
 * an intro, a cover image loaded through GlideUtils, and a divider. setData replaces the backing
 * list and redraws. When the adapter was built with fromHome set, setData keeps at most the first
 * three entries. A tap on a row goes through NoRepeatClickListener and then calls the item-click
 * listener with the entity and its position. The divider is hidden under the last row only.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.DailyCaseEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.widget.NoRepeatClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeCaseAdapter extends RecyclerView.Adapter {
    private HomeItemClickListener itemClickListener;
    private Context context;
    /**
     * Fixed at construction; when true, setData trims the list to three entries.
     */
    private boolean fromHome;
    private List<DailyCaseEntity> data;

    public HomeCaseAdapter(Context context, boolean fromHome){
        this.context = context;
        this.data = new ArrayList<>();
        this.fromHome = fromHome;
    }

    public void setItemClickListener(HomeItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list is ignored, which keeps the previous rows and skips the refresh. With fromHome
     * true and 5 entries, a new list holding indexes 0 to 2 is stored. With 3 or fewer entries, or
     * when fromHome is false, the caller's list is kept by reference.
     */
    public void setData(List<DailyCaseEntity> list) {
        if(list!=null){
            if(fromHome && list.size()>3){
                List<DailyCaseEntity> newList = new ArrayList<>();
                for (int i=0;i<3;i++){
                    newList.add(list.get(i));
                }
                data = newList;

            }else {
                data = list;
            }
            notifyDataSetChanged();

        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_case,
                parent, false);
        RecyclerView.ViewHolder viewHolder = new CaseViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry leaves the recycled holder unchanged, so it keeps whatever it showed for an
        // earlier position.
        if(data!=null && data.get(position)!=null){
            final DailyCaseEntity dailyCaseEntity = data.get(position);

            final CaseViewHolder caseViewHolder = (CaseViewHolder) holder;
            // Empty or null names become an empty string; otherwise surrounding whitespace is
            // trimmed. The intro below is handled the same way.
            caseViewHolder.itemTitle.setText(TextUtils.isEmpty(dailyCaseEntity.getName())?"":
                    dailyCaseEntity.getName().trim());
            caseViewHolder.itemDesc.setText(TextUtils.isEmpty(dailyCaseEntity.getIntro())?"":
                    dailyCaseEntity.getIntro().trim());
            GlideUtils.getInstance().showImage(dailyCaseEntity.getCoverImage(), caseViewHolder.itemImage,1);

            //带防重复点击限制的事件
            caseViewHolder.itemView.setOnClickListener(new NoRepeatClickListener() {
                @Override
                protected void onNoRepeatClick(View v) {
                    // itemClickListener is read when the tap happens, not when the row is bound,
                    // so a listener set after binding still receives taps.
                    itemClickListener.onItemClick(v, dailyCaseEntity, position);
                }
            });
            // Visibility is set in both branches because holders are recycled. With 3 rows,
            // positions 0 and 1 show the divider and position 2 hides it.
            if(position == data.size()-1){
                caseViewHolder.itemDivide.setVisibility(View.GONE);
            }else{
                caseViewHolder.itemDivide.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when data is null; otherwise returns the list size.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat the
     * findViewById calls.
     */
    static class CaseViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemImageParent;
        TextView itemTitle;
        ImageView itemImage;
        TextView itemDesc;
        View itemDivide;

        public CaseViewHolder(View itemView) {
            super(itemView);
            itemImageParent = itemView.findViewById(R.id.itemImageParent);
            itemTitle = itemView.findViewById(R.id.itemTitle);
            itemImage = itemView.findViewById(R.id.itemImage);
            itemDesc = itemView.findViewById(R.id.itemDesc);
            itemDivide = itemView.findViewById(R.id.itemDivide);
        }
    }
}
