/*
 * Feeds a RecyclerView of DisplayableItem through an ItemDelegateManager loaded with two
 * delegates, one for the no-data case and one for the with-data case. Every adapter callback
 * passes the current list, or the item-click listener given at construction, to the manager.
 * setData swaps the list and redraws all rows.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drariza.teachersclass.modular.home.adapter.newlesson.NewLessonNoDataDelegate;
import com.drariza.teachersclass.modular.home.adapter.newlesson.NewLessonWithDataDelegate;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.recycler.ItemDelegateManager;

import java.util.List;

/**
 * 新课适配器
 */

public class NewLessonDelegateAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied, and must be non-null because getItemCount calls size() on it.
     */
    private List<DisplayableItem> items;
    private ItemDelegateManager<List<DisplayableItem>> delegateManager;

    /**
     * Fixed at construction and passed to the manager each time a holder is created.
     */
    private HomeItemClickListener itemClickListener;

    public NewLessonDelegateAdapter(Activity activity, List<DisplayableItem> items, HomeItemClickListener listener){
        this.items = items;
        this.itemClickListener = listener;
        this.delegateManager = new ItemDelegateManager<>();
        this.delegateManager.addDelegate(new NewLessonNoDataDelegate(activity));
        this.delegateManager.addDelegate(new NewLessonWithDataDelegate(activity));

    }

    /**
     * Replaces the reference and redraws every row; null would make the next getItemCount throw.
     */
    public void setData(List<DisplayableItem> newDatas){
        this.items = newDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(this.items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateManager.onCreateViewHolder(parent, viewType, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegateManager.onBindViewHolder(this.items, position, holder);
    }
}
