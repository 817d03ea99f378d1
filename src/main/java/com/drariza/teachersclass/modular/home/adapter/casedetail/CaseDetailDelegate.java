/*
 * Renders the case question in a case detail list. The delegate claims CaseDetailEntity items and
 * inflates the question row. It fills the title, the body text with HTML tags filtered out, the
 * view count and the push time. Both listener setters ignore their argument. Each bind writes
 * every text field, using an empty string for missing values, so a reused row shows no text from
 * an earlier item.
 */
package com.drariza.teachersclass.modular.home.adapter.casedetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.CaseDetailEntity;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.recycler.ItemDelegate;

import java.util.List;

/**
 * Description :病例详情咨询内容
 */

public class CaseDetailDelegate extends ItemDelegate<List<DisplayableItem>> {

    private LayoutInflater inflater;

    public CaseDetailDelegate(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    @Override
    protected void setItemClickListener(HomeItemClickListener itemClickListener) {

    }

    @Override
    protected void setItemChildClickListener(HomeItemChildClickListener homeItemChildClickListener) {

    }

    @Override
    protected boolean isForViewType(List<DisplayableItem> items, int position) {
        // Claims a position only when its element is a CaseDetailEntity, which is what keeps the
        // cast in onBindViewHolder valid.
        return items.get(position) instanceof CaseDetailEntity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_dailycase_ask_lay, parent, false);
        DetailViewHolder holder = new DetailViewHolder(itemView);
        return holder;
    }

    @Override
    protected void onBindViewHolder(List<DisplayableItem> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {

        CaseDetailEntity entity = (CaseDetailEntity)items.get(position);

        DetailViewHolder holder = (DetailViewHolder) viewHolder;

        if(entity!= null){
            holder.itemAskTitle.setText(TextUtils.isEmpty(entity.getTitle())?"":entity.getTitle());
            String content = entity.getContent();
            if(!TextUtils.isEmpty(content)){
                // Body text passes through StringUtil.filterHtmlTag before display, and blank
                // content shows as an empty string.
                holder.itemContentText.setText(StringUtil.filterHtmlTag(content));
            }else {
                holder.itemContentText.setText("");
            }
            // String concatenation turns the view count into text, followed by a fixed suffix.
            holder.itemAskReadCount.setText(entity.getViewCount() + "次浏览");
            String pushTime = entity.getPushTime();
            if(!TextUtils.isEmpty(pushTime)){
                // Reformats the time from yyyy-MM-dd HH:mm:ss.SSS to yyyy-MM-dd HH:mm, which drops
                // seconds and milliseconds. Unlike the comment rows, this row always shows the
                // year.
                holder.itemAskTime.setText(DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm", pushTime));
            }else {
                holder.itemAskTime.setText("");
            }

        }

    }

    /**
     * Holds the question row's views. ButterKnife.inject fills them when the holder is built in
     * onCreateViewHolder.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.itemAskTitle)
        TextView itemAskTitle;
        @InjectView(R.id.itemContentText)
        TextView itemContentText;
        @InjectView(R.id.itemAskImageParent)
        RelativeLayout itemAskImageParent;
        @InjectView(R.id.itemAskImage)
        ImageView itemAskImage;
        @InjectView(R.id.itemAskReadCount)
        TextView itemAskReadCount;
        @InjectView(R.id.itemAskTime)
        TextView itemAskTime;
        @InjectView(R.id.itemContentLay)
        LinearLayout itemContentLay;
        @InjectView(R.id.itemAskLay)
        LinearLayout itemAskLay;
        public DetailViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
