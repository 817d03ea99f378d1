/*
 * Renders the placeholder row for list entries that are EmptyNewLessonEntity instances in a
 * RecyclerView built from item delegates. isForViewType claims a position by its entry's type,
 * onCreateViewHolder inflates item_new_lesson_no_data and binds its views through
 * NoDataViewHolder, and onBindViewHolder writes only the formatted online date into the row. The
 * click listener is stored, but no view in this delegate is wired to it.
 */
package com.drariza.teachersclass.modular.home.adapter.newlesson;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.entity.EmptyNewLessonEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.recycler.ItemDelegate;

import java.util.List;

/**
 * Works on the shared DisplayableItem list, which sibling delegates also read.
 */
public class NewLessonNoDataDelegate extends ItemDelegate<List<DisplayableItem>> {
    private LayoutInflater inflater;
    private HomeItemClickListener itemClickListener;

    /**
     * The inflater comes from the activity and is reused for every row this delegate creates.
     */
    public NewLessonNoDataDelegate(Activity activity){
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    protected void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void setItemChildClickListener(HomeItemChildClickListener homeItemChildClickListener) {

    }

    @Override
    protected boolean isForViewType(List<DisplayableItem> items, int position) {
        // The type check is the only thing that routes a position here, and onBindViewHolder's
        // cast relies on it.
        return items.get(position) instanceof EmptyNewLessonEntity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_new_lesson_no_data, parent, false);
        NoDataViewHolder viewHolder = new NoDataViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(List<DisplayableItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The cast relies on this delegate having built the holder in onCreateViewHolder.
        NoDataViewHolder viewHolder = (NoDataViewHolder) holder;
        // DateUtil is given the entity's online time with a yyyyMMdd input pattern and renders it
        // with the 年/月/日 pattern, so the row shows one day label.
        String currentLessonOnlineTime = DateUtil.dateFormat("yyyyMMdd",
                "yyyy年MM月dd日", ((EmptyNewLessonEntity) items.get(position)).getOnlineTime());
        viewHolder.itemDate.setText(currentLessonOnlineTime);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    /**
     * Fields stay package-private so the injector class in this package can assign them.
     */
    static class NoDataViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.itemDate)
        TextView itemDate;
        @InjectView(R.id.itemDateLay)
        LinearLayout itemDateLay;
        @InjectView(R.id.itemNoDataImage)
        ImageView itemNoDataImage;
        @InjectView(R.id.itemImageParentNoData)
        RelativeLayout itemImageParentNoData;
        @InjectView(R.id.itemNoDataLay)
        LinearLayout itemNoDataLay;
        @InjectView(R.id.itemLastDivide)
        View itemLastDivide;

        public NoDataViewHolder(View view){
            super(view);
            // Fills the annotated fields from the row view. Until this runs, every field is null.
            ButterKnife.inject(this, view);
        }
    }
}
