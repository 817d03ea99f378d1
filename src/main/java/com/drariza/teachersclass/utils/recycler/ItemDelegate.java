/*
 * Base for one item type in a RecyclerView list. A subclass says, through isForViewType, whether
 * it handles a given item at a position, creates its ViewHolder and binds the item with any
 * payloads. It also receives the home page item and child click listeners. The recycle, attach and
 * detach hooks do nothing by default.
 */
package com.drariza.teachersclass.utils.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;

import java.util.List;

public abstract class ItemDelegate<T> {

    protected abstract boolean isForViewType(T item, int position);

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(T item, int position, RecyclerView.ViewHolder holder, List<Object> payloads);

    protected void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * Returning false matches RecyclerView's default answer, letting the holder be discarded
     * instead of reused.
     */
    protected boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {

        return false;
    }

    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    protected abstract void setItemChildClickListener(HomeItemChildClickListener childClickListener);

    protected abstract void setItemClickListener(HomeItemClickListener onItemClickListener);

}
