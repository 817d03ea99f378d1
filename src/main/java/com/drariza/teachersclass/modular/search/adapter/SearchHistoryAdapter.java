/*
 * Shows a list of past search entries in a RecyclerView, one row per SearchEntity, each with its
 * search text and a delete control. The caller fills it through setData and registers the two
 * listeners. A tap on a row goes to the item listener with the entity and its position. A tap on
 * the delete area goes to the child listener with the position and the code 1. Both listeners are
 * read only when a tap happens, so they need to be set before any row can be tapped.
 */
package com.drariza.teachersclass.modular.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.modular.search.entity.SearchEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史的适配器
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SearchEntity> data;
    private HomeItemClickListener itemClickListener;
    private HomeItemChildClickListener itemChildClickListener;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        // Starts empty so getItemCount returns 0 before any setData call.
        this.data = new ArrayList<>();
    }

    /**
     * Keeps the passed list itself and redraws every row; the list must not be null, since
     * getItemCount calls size on it.
     */
    public void setData(List<SearchEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemChildClickListener(HomeItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public SearchEntity getItemData(int position) {
        return data.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_history, parent, false);

        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The position is captured when the row is bound, so a click reports the index this row
        // had at bind time.
        final SearchEntity bookEntity = data.get(position);
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        viewHolder.itemTitle.setText(bookEntity.getSearchText());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, bookEntity, position);
            }
        });
        // Taps are taken by the enclosing layout; deleteButton itself gets no listener of its own.
        viewHolder.deleteButtonLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemChildClickListener.onItemChildClick(v, position, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView itemTitle;
        public ImageView deleteButton;
        public RelativeLayout deleteButtonLay;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            itemTitle = (TextView) itemView.findViewById(R.id.tv_search_history_item_title);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_search_history_item_del);
            deleteButtonLay = (RelativeLayout) itemView.findViewById(R.id.itemDeleteLay);
        }
    }
}
