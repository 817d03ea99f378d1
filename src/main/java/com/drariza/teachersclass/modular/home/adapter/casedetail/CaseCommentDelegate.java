/*
 * Renders top-level comments in a case detail list. The delegate claims each CaseCommentEntity
 * item and inflates a comment row for it. It then fills the row with the author name, the text, a
 * send time shaped by setCreationTime, the avatar and the nested replies. A full bind fills every
 * field, while a bind with payloads refreshes only the replies. Taps on the whole row go to the
 * listener stored by setItemClickListener, so that setter is expected to have run before a row is
 * tapped.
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
import com.drariza.teachersclass.modular.home.entity.CaseChildCommentEntity;
import com.drariza.teachersclass.modular.home.entity.CaseCommentEntity;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.modular.home.widget.comments.CommentItemListView;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.recycler.ItemDelegate;
import com.drariza.teachersclass.widget.RoundImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CaseCommentDelegate extends ItemDelegate<List<DisplayableItem>> {

    private LayoutInflater inflater;
    private HomeItemClickListener itemClickListener;
    private HomeItemChildClickListener itemChildClickListener;

    public CaseCommentDelegate(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    @Override
    protected void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void setItemChildClickListener(HomeItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    @Override
    protected boolean isForViewType(List<DisplayableItem> items, int position) {
        // A type test alone decides whether this delegate claims a position. That is what lets
        // onBindViewHolder cast the element to CaseCommentEntity without checking.
        return items.get(position) instanceof CaseCommentEntity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot set to false gives the row the parent's layout
        // params. The RecyclerView then attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_dailycase_comment_lay, parent, false);
        CommentHolder holder = new CommentHolder(itemView);
        return holder;
    }

    @Override
    protected void onBindViewHolder(final List<DisplayableItem> items, final int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        CaseCommentEntity entity = (CaseCommentEntity)items.get(position);

        CommentHolder holder = (CommentHolder) viewHolder;

        List<CaseChildCommentEntity> childrenList = entity.getChildrenList();

        // An empty payload list means a full bind. Any payload means only the replies changed, so
        // the name, text, time and avatar keep what an earlier full bind set.
        if(payloads.isEmpty()) {
            holder.itemUserName.setText(entity.getNickName());
            holder.itemCommentContent.setText(entity.getCommentContent());
            // setCreationTime returns null for a blank or unparsable time, and the check turns
            // that into an empty string.
            holder.itemSendTime.setText(TextUtils.isEmpty(setCreationTime(entity.getCreationTime()))?"":setCreationTime(entity.getCreationTime()));
            GlideUtils.getInstance().showImage(entity.getAvatar(), holder.itemCommentAvatar, 1);
            setChild(holder, childrenList);
        }else {
            setChild(holder, childrenList);
        }

        // The handler captures the list and the position as they stood at bind time. It passes the
        // tapped view, that item and that position to itemClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, items.get(position), position);
            }
        });

        // itemTypeLay is shown only on the row at position 2. It is set to GONE on every other
        // row, which also hides it on recycled holders that showed it before.
        if(position == 2){
            holder.itemTypeLay.setVisibility(View.VISIBLE);
        }else {
            holder.itemTypeLay.setVisibility(View.GONE);
        }


    }

    /**
     * Parses input in the pattern yyyy-MM-dd HH:mm:ss.SSS. It drops the year when it equals the
     * current year, giving MM-dd HH:mm, and keeps it otherwise, giving yyyy-MM-dd HH:mm. A blank
     * input returns null. A ParseException is printed, and the method also returns null in that
     * case.
     */
    private String setCreationTime(String createTime) {
        if(TextUtils.isEmpty(createTime)){
            return null;
        }
        String creationTimeText = null;
        try {
            // The current time is formatted as yyyy-MM-dd and read back through DateUtil.getYear.
            // That way both sides of the comparison come from the same helper.
            String currentYear = DateUtil.getYear(DateUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
            String createYear = DateUtil.getYear(createTime, "yyyy-MM-dd HH:mm:ss.SSS");
            if(currentYear.equals(createYear)){
                creationTimeText = DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS", "MM-dd HH:mm", createTime);
            }else {
                creationTimeText = DateUtil.stringToString("yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm", createTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return creationTimeText;
    }
    /**
     * A null or empty reply list hands a new empty list to the nested view, so a reused holder
     * does not keep replies from an earlier comment.
     */
    private void setChild(CommentHolder holder, List<CaseChildCommentEntity> childrenList) {
        if(childrenList == null){
            holder.itemSubCommentList.setData(new ArrayList<CaseChildCommentEntity>());
        }else if(childrenList.size() == 0){
            holder.itemSubCommentList.setData(new ArrayList<CaseChildCommentEntity>());
        }else {
            holder.itemSubCommentList.setData(childrenList);
        }
    }

    static class CommentHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.itemTypeLay)
        LinearLayout itemTypeLay;
        @InjectView(R.id.itemCommentAvatar)
        RoundImageView itemCommentAvatar;
        @InjectView(R.id.itemUserName)
        TextView itemUserName;
        @InjectView(R.id.itemSendTime)
        TextView itemSendTime;
        @InjectView(R.id.itemCommentContent)
        TextView itemCommentContent;
        @InjectView(R.id.itemSubCommentList)
        CommentItemListView itemSubCommentList;
        @InjectView(R.id.itemCommentLay)
        LinearLayout itemCommentLay;
        public CommentHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
