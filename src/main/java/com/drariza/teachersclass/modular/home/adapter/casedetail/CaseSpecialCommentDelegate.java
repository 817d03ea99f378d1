/*
 * Renders the specialist reply in a case detail list. The delegate claims CaseSpecialCommentEntity
 * items and inflates the answer row. On each bind it shows either the reply text or the no-answer
 * text, never both. Its listener setters ignore their argument.
 */
package com.drariza.teachersclass.modular.home.adapter.casedetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.CaseSpecialCommentEntity;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.recycler.ItemDelegate;

import java.util.List;

public class CaseSpecialCommentDelegate extends ItemDelegate<List<DisplayableItem>> {


    private LayoutInflater inflater;

    public CaseSpecialCommentDelegate(Activity activity) {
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
        // A type test alone decides the match, which lets onBindViewHolder cast the element
        // without checking.
        return items.get(position) instanceof CaseSpecialCommentEntity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_dailycase_answer_lay, parent, false);
        SpecialViewHolder viewHolder = new SpecialViewHolder(itemView);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(List<DisplayableItem> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        CaseSpecialCommentEntity entity = (CaseSpecialCommentEntity)items.get(position);

        SpecialViewHolder holder = (SpecialViewHolder) viewHolder;



        // A null or empty reply hides the reply view and shows the no-answer view. Each branch
        // sets both visibilities, so a recycled holder cannot end up with both views shown or both
        // hidden.
        if(TextUtils.isEmpty(entity.getSpecialistReply())){
            holder.itemAnswerContent.setVisibility(View.GONE);
            holder.itemNoAnswerContent.setVisibility(View.VISIBLE);
        }else {
            holder.itemAnswerContent.setVisibility(View.VISIBLE);
            holder.itemNoAnswerContent.setVisibility(View.GONE);

            // The reply passes through StringUtil.filterHtmlTag before it is shown. The reply view
            // is written only when a reply exists, and in the empty case it stays hidden.
            String content = entity.getSpecialistReply();
            holder.itemAnswerContent.setText(StringUtil.filterHtmlTag(content));
        }
    }

    /**
     * Holds the answer row's views. ButterKnife.inject fills them in the constructor, before
     * onCreateViewHolder returns the holder.
     */
    static class SpecialViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.itemAnswer)
        TextView itemAnswer;
        @InjectView(R.id.itemAnswerContent)
        TextView itemAnswerContent;
        @InjectView(R.id.itemNoAnswerContent)
        TextView itemNoAnswerContent;
        @InjectView(R.id.itemAnswerLay)
        LinearLayout itemAnswerLay;

        public SpecialViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


}
