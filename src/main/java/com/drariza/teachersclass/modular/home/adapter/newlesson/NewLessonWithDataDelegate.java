/*
 * Renders lesson rows for NewLessonEntity items in a delegate-driven RecyclerView. It also groups
 * them visually by the day they went online. onCreateViewHolder records the parent's Context and
 * inflates the row. onBindViewHolder keeps the current list in a field and then runs two helpers.
 * setItemViews compares the dates of the neighbouring entries to show or hide the date header and
 * the dividers, and it sets the row click. setItemData fills the cover, title and intro, then
 * calls setLessonStatus, which sets the start label and colours the text by whether the online day
 * is today. The helpers read the items and context fields, so they work only after a holder has
 * been created and a bind has stored the list.
 */
package com.drariza.teachersclass.modular.home.adapter.newlesson;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.entity.NewLessonEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.recycler.ItemDelegate;
import com.drariza.teachersclass.widget.RoundImageView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class NewLessonWithDataDelegate extends ItemDelegate<List<DisplayableItem>> {
    /**
     * Set on every bind. setItemViews reads the neighbouring entries from it, so the field must be
     * assigned before that call.
     */
    private List<DisplayableItem> items;
    /**
     * Stays null until the first holder is created. setLessonStatus uses it to look up colours.
     */
    private Context context;
    private LayoutInflater inflater;
    private HomeItemClickListener itemClickListener;

    public NewLessonWithDataDelegate(Activity activity){
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    protected boolean isForViewType(List<DisplayableItem> items, int position) {
        return items.get(position) instanceof NewLessonEntity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Captured here because setLessonStatus has no other source of a Context for resolving
        // colours.
        this.context = parent.getContext();
        View itemView = inflater.inflate(R.layout.item_new_lesson_with_data, parent, false);
        NewLessonViewHolder viewHolder = new NewLessonViewHolder(itemView);
        return viewHolder;
    }

    @Override
    protected void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void setItemChildClickListener(HomeItemChildClickListener homeItemChildClickListener) {

    }

    @Override
    protected void onBindViewHolder(List<DisplayableItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // Must come before setItemViews, which indexes this field rather than the parameter.
        this.items = items;
        NewLessonViewHolder viewHolder = (NewLessonViewHolder) holder;

        NewLessonEntity entity = (NewLessonEntity) items.get(position);
        // setItemData writes itemDate again using DateUtil.dateFormat, so that later text is the
        // one left on screen.
        String currentLessonOnlineTime = DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS",
                "yyyy年MM月dd日", entity.getOnlineTime());
        viewHolder.itemDate.setText(currentLessonOnlineTime);
        // Layout decisions run before the content is filled in. Both act on the same recycled
        // holder, so every visibility is set explicitly on each bind.
        if (entity != null) {
            setItemViews(viewHolder, position, entity);
            setItemData(viewHolder, entity);
        }
    }

    private void setItemData(NewLessonViewHolder holder, NewLessonEntity currentLesson){
        String currentLessonOnlineTime = DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                "yyyy年MM月dd日", currentLesson.getOnlineTime());
        holder.itemDate.setText(currentLessonOnlineTime);
        // A null or empty cover is turned into "" before it reaches GlideUtils.
        GlideUtils.getInstance().showImage(TextUtils.isEmpty(currentLesson.getCoverImage()) ? ""
                : currentLesson.getCoverImage(), holder.itemImage, 2);
        // TextUtils.isEmpty treats null and "" alike, so the text views never receive null. Only
        // the intro is trimmed.
        holder.itemTitle.setText(TextUtils.isEmpty(currentLesson.getTitle()) ? "" : currentLesson.getTitle());
        holder.itemDesc.setText(TextUtils.isEmpty(currentLesson.getIntro()) ? "" : currentLesson.getIntro().trim());
        setLessonStatus(holder, currentLesson);
    }

    private void setLessonStatus(NewLessonViewHolder holder, NewLessonEntity currentLesson){
        String productType = currentLesson.getProductType();
        String kind = currentLesson.getKind();
        // Only a Live product of kind OrdinaryCourse shows a start time, formatted as HH:mm. Any
        // other pair hides the time view, and the label reads 已更新 instead.
        if ("Live".equals(productType) && "OrdinaryCourse".equals(kind)) {
            holder.itemStartTime.setVisibility(View.VISIBLE);
            holder.itemStart.setText("开始时间：");
            holder.itemStartTime.setText(DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS",
                    "HH:mm", currentLesson.getStartTime()).trim());
        } else {
            holder.itemStartTime.setVisibility(View.GONE);
            holder.itemStart.setText("已更新");
        }
        // Today and the online time are both reduced to yyyyMMdd before conversion to long. The
        // comparison therefore ignores the time of day: lessons online at 09:00 and at 21:00 today
        // both match.
        String s = DateUtil.dateToString(new Date(), "yyyyMMdd");
        try {
            long todayDateLong = DateUtil.stringToLong(s, "yyyyMMdd");
            String currentDateString = currentLesson.getOnlineTime();
            long currentDateLong = DateUtil.stringToLong(DateUtil.stringToString(
                    "yyyy-MM-dd HH:mm:ss.SSS", "yyyyMMdd", currentDateString), "yyyyMMdd");
            // Today's lessons get the color_e42b4c text colour, and other days get gray_6a. Both
            // branches set a colour, so a recycled row never keeps the previous item's colour.
            if (todayDateLong == currentDateLong) {
                holder.itemStartTime.setTextColor(context.getResources().getColor(R.color.color_e42b4c));
                holder.itemStart.setTextColor(context.getResources().getColor(R.color.color_e42b4c));
            } else {
                holder.itemStartTime.setTextColor(context.getResources().getColor(R.color.gray_6a));
                holder.itemStart.setTextColor(context.getResources().getColor(R.color.gray_6a));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides the header and divider visibility from the entries directly before and after this
     * position.
     */
    private void setItemViews(NewLessonViewHolder holder, final int position, final NewLessonEntity currentLesson){
        NewLessonEntity passLesson = null;
        NewLessonEntity nextLesson = null;
        String currentDateString = DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd", currentLesson.getOnlineTime());
        // Position 0 has no previous entry. A previous entry of another type counts as none, so
        // the date header is shown.
        if ((position - 1) >= 0 && items.get(position - 1) instanceof NewLessonEntity) {
            passLesson = (NewLessonEntity) items.get(position - 1);
        }
        // position + 2 <= size equals position + 1 < size. With 5 items, position 3 checks index
        // 4, while position 4 has no next entry.
        if ((position + 2) <= items.size() && items.get(position + 1) instanceof NewLessonEntity) {
            nextLesson = (NewLessonEntity) items.get(position + 1);
        }

        //处理分隔日期和头部分割线
        if (passLesson != null) {
            String passDateString = DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
                    passLesson.getOnlineTime());
            // The header is hidden when the previous lesson shares this day, so each run of
            // same-day lessons shows its date once.
            if (currentDateString.equals(passDateString)) {
                holder.itemDateLay.setVisibility(View.GONE);
            } else {
                holder.itemDateLay.setVisibility(View.VISIBLE);
            }
        } else {
            holder.itemDateLay.setVisibility(View.VISIBLE);
        }

        //处理分隔日期的尾部分割线
        if (nextLesson != null) {
            String nextDateString = DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
                    nextLesson.getOnlineTime());
            // A next lesson on the same day gets the inner divider. The last lesson of a day, or
            // of the list, gets the trailing divider instead.
            if (currentDateString.equals(nextDateString)) {
                holder.itemDivideLay.setVisibility(View.VISIBLE);
                holder.itemLastDivide.setVisibility(View.GONE);
            } else {
                holder.itemDivideLay.setVisibility(View.GONE);
                holder.itemLastDivide.setVisibility(View.VISIBLE);
            }
        } else {
            holder.itemLastDivide.setVisibility(View.VISIBLE);
            holder.itemDivideLay.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and captures that bind's position and entity. It
        // calls itemClickListener, which is set through setItemClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, currentLesson, position);
            }
        });
    }


    /**
     * Fields are package-private so the injector class can assign them.
     */
    static class NewLessonViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.itemDate)
        TextView itemDate;
        @InjectView(R.id.itemDateLay)
        LinearLayout itemDateLay;
        @InjectView(R.id.itemImage)
        RoundImageView itemImage;
        @InjectView(R.id.itemImageParentWithData)
        RelativeLayout itemImageParentWithData;
        @InjectView(R.id.itemTitle)
        TextView itemTitle;
        @InjectView(R.id.itemDesc)
        TextView itemDesc;
        @InjectView(R.id.itemStart)
        TextView itemStart;
        @InjectView(R.id.itemStartTime)
        TextView itemStartTime;
        @InjectView(R.id.itemHasDataLay)
        LinearLayout itemHasDataLay;
        @InjectView(R.id.itemLastDivide)
        View itemLastDivide;
        @InjectView(R.id.itemDivideLay)
        LinearLayout itemDivideLay;
        public NewLessonViewHolder(View view){
            super(view);
            // Fills all eleven annotated fields from the row view before any bind uses them.
            ButterKnife.inject(this, view);
        }
    }
}
