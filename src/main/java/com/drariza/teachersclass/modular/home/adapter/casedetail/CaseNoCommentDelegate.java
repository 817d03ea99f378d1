/*
 * Supplies a fixed row for a case detail list. The delegate claims each CaseNoCommentEntity item
 * and inflates the no-comment layout for it, but never binds anything from the item into that
 * layout. The click listeners passed to its setters are ignored, so the row's look depends only on
 * its layout resource.
 */
package com.drariza.teachersclass.modular.home.adapter.casedetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.CaseNoCommentEntity;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.recycler.ItemDelegate;

import java.util.List;

public class CaseNoCommentDelegate extends ItemDelegate<List<DisplayableItem>> {


    private LayoutInflater inflater;

    public CaseNoCommentDelegate(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    @Override
    protected void setItemClickListener(HomeItemClickListener itemClickListener) {

    }

    @Override
    protected void setItemChildClickListener(HomeItemChildClickListener itemChildClickListener) {

    }

    @Override
    protected boolean isForViewType(List<DisplayableItem> items, int position) {
        // The row is chosen by type alone, so none of the entity's fields play a part.
        return items.get(position) instanceof CaseNoCommentEntity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_dailycase_no_comment_lay, parent, false);
        CommentHolder holder = new CommentHolder(itemView);
        return holder;
    }

    /**
     * Left empty because the layout has no per-item content, so every row of this type looks the
     * same.
     */
    @Override
    protected void onBindViewHolder(List<DisplayableItem> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {

    }

    /**
     * A holder with no view fields. ButterKnife.inject is still called in the constructor, but it
     * has no field to fill.
     */
    static class CommentHolder extends RecyclerView.ViewHolder{
        public CommentHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
