/*
 * Drives a RecyclerView of mixed DisplayableItem rows by handing view type, holder creation and
 * binding to an ItemDelegateManager that holds a banner delegate and a teacher delegate. The
 * adapter keeps only the list and two listeners, and passes the list and position to the manager
 * for each type query and bind.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drariza.teachersclass.modular.home.adapter.columns.ColumnsBannerDelegate;
import com.drariza.teachersclass.modular.home.adapter.columns.ColumnsTeacherDelegate;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.recycler.ItemDelegateManager;

import java.util.ArrayList;
import java.util.List;

public class ColumnsDelegateAdapter extends RecyclerView.Adapter {
    private List<DisplayableItem> items = new ArrayList<>();
    private ItemDelegateManager<List<DisplayableItem>> itemDelegateManager;
    private HomeItemClickListener itemClickListener;
    private HomeItemChildClickListener itemChildClickListener;

    /**
     * Delegates are registered in this order: banner, then teacher.
     */
    public ColumnsDelegateAdapter(Context context) {
        itemDelegateManager = new ItemDelegateManager<>();
        itemDelegateManager.addDelegate(new ColumnsBannerDelegate(context));
        itemDelegateManager.addDelegate(new ColumnsTeacherDelegate(context));
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setItems(List<DisplayableItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The child-click listener goes to the manager at once. The item-click listener is passed only
     * when a holder is created, so holders made before setItemClickListener get the earlier value.
     */
    public void setItemChildClickListener(HomeItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
        this.itemDelegateManager.setItemChildClickListener(itemChildClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemDelegateManager.getItemViewType(items, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return itemDelegateManager.onCreateViewHolder(parent, viewType, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        itemDelegateManager.onBindViewHolder(items, position, holder);
    }
}
