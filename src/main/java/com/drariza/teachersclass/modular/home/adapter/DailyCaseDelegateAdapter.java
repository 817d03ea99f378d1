/*
 * Feeds a RecyclerView from a list of DisplayableItem by handing view-type lookup, holder creation
 * and binding to an ItemDelegateManager. The constructor loads that manager with one case detail
 * delegate and three comment delegates. Each adapter callback passes the current list, or the
 * item-click listener, to the manager. The child-click listener is pushed into the manager as soon
 * as it is set. The item-click listener is read only inside onCreateViewHolder, so holders created
 * earlier keep whatever value the field held at that time.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drariza.teachersclass.modular.home.adapter.casedetail.CaseCommentDelegate;
import com.drariza.teachersclass.modular.home.adapter.casedetail.CaseDetailDelegate;
import com.drariza.teachersclass.modular.home.adapter.casedetail.CaseNoCommentDelegate;
import com.drariza.teachersclass.modular.home.adapter.casedetail.CaseSpecialCommentDelegate;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.recycler.ItemDelegateManager;

import java.util.List;

/**
 * 精选推荐适配器
 */
public class DailyCaseDelegateAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, and must be non-null because getItemCount calls size() on it
     * directly.
     */
    private List<DisplayableItem> items;
    private HomeItemClickListener itemClickListener;
    private HomeItemChildClickListener itemChildClickListener;
    private ItemDelegateManager<List<DisplayableItem>> itemDelegateManager;

    public DailyCaseDelegateAdapter(Activity activity, List<DisplayableItem> items) {
        this.items = items;
        itemDelegateManager = new ItemDelegateManager<>();
        // Every delegate receives the same Activity; the manager, not this adapter, decides which
        // delegate handles a given item.
        itemDelegateManager.addDelegate(new CaseDetailDelegate(activity));
        //特殊评论
        itemDelegateManager.addDelegate(new CaseSpecialCommentDelegate(activity));
        //普通评论
        itemDelegateManager.addDelegate(new CaseCommentDelegate(activity));
        //无评论
        itemDelegateManager.addDelegate(new CaseNoCommentDelegate(activity));
    }

    /**
     * Swaps the list reference and redraws every row; passing null would make the next
     * getItemCount throw.
     */
    public void setData(List<DisplayableItem> newData) {
        items = newData;
        notifyDataSetChanged();
    }

    public void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemChildClickListener(HomeItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
        // Stored here and also forwarded to the manager at once, so it reaches child views without
        // waiting for new holders.
        itemDelegateManager.setItemChildClickListener(itemChildClickListener);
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
        // The current item-click listener is handed to the manager when each holder is built, so a
        // listener set later does not reach holders that already exist.
        return itemDelegateManager.onCreateViewHolder(parent, viewType, itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        itemDelegateManager.onBindViewHolder(items, position, holder);
    }
}
