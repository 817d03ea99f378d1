/*
 * Routes a RecyclerView adapter's work to item delegates, kept in a SparseArrayCompat keyed by
 * view type. The adapter asks getItemViewType for each position. onCreateViewHolder then builds a
 * holder through the delegate stored under that type, and onBindViewHolder finds the delegate
 * again from the holder's own view type. The child-click listener held here is handed to delegates
 * both when they are added and when it is set later, so the order of those calls does not matter.
 */
package com.drariza.teachersclass.utils.recycler;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;

import java.util.ArrayList;

/**
 * Holds the delegates of one adapter. Each added delegate gets the next view type (0, 1, 2...);
 * the first delegate whose isForViewType accepts a position decides that position's type.
 */
public class ItemDelegateManager<T> {

    private SparseArrayCompat<ItemDelegate<T>> delegates = new SparseArrayCompat<>();
    private HomeItemChildClickListener childClickListener;

    public void addDelegate(ItemDelegate<T> delegate) {
        if (childClickListener != null) {
            delegate.setItemChildClickListener(childClickListener);
        }
        // The current size is the next free key, so the types stay 0, 1, 2 with no gaps as long as
        // delegates are only added.
        delegates.put(delegates.size(), delegate);
    }

    /**
     * 子控件点击事件，传给所有条目代理
     */
    public void setItemChildClickListener(HomeItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
        for (int i = 0; i < delegates.size(); i++) {
            delegates.valueAt(i).setItemChildClickListener(childClickListener);
        }
    }

    public int getItemViewType(T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemDelegate matches the item at position " + position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, HomeItemClickListener itemClickListener) {
        ItemDelegate<T> delegate = getDelegate(viewType);
        // The item click listener is set on the shared delegate at every holder creation, so the
        // delegate holds the most recent listener passed in.
        delegate.setItemClickListener(itemClickListener);
        return delegate.onCreateViewHolder(parent);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder) {
        ItemDelegate<T> delegate = getDelegate(holder.getItemViewType());
        // A fresh empty payload list is passed on every bind.
        delegate.onBindViewHolder(items, position, holder, new ArrayList<Object>());
    }

    private ItemDelegate<T> getDelegate(int viewType) {
        ItemDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No ItemDelegate for view type " + viewType);
        }
        return delegate;
    }
}
