/*
 * Shows a list of followed teachers in a RecyclerView and lets the host flip the follow button of
 * one row. onCreateViewHolder inflates concern_item_layout, and the holder pulls its views in
 * through ButterKnife. onBindViewHolder fills avatar, name, follower count and intro from the
 * shared TeacherInfoEntity list, and hands clicks to the two listeners set through
 * setOnItemViewClick and setOnItemClick. toggleConcern flips isFollow on a list entry and redraws
 * that row's button and count in place, without any notify call.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.entity.TeacherInfoEntity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemViewClick;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.widget.RoundTransform;

import java.util.List;

public class ConcernAdapter extends RecyclerView.Adapter<ConcernAdapter.concernHolder>{

    private Context context;

    private RequestOptions roundTransform;
    private List<TeacherInfoEntity> concernList;
    private RecyclerItemViewClick itemViewClick;
    private RecyclerItemClick recyclerItemClick;

    public ConcernAdapter(Context context, List<TeacherInfoEntity> concernList) {
        this.context = context;
        this.concernList = concernList;


        // Built once and reused for every avatar load: corners are rounded by RoundTransform(2f),
        // and the same placeholder image is shown while loading and on failure.
        roundTransform=RequestOptions.bitmapTransform(new RoundTransform(2f))
                .placeholder(R.mipmap.image_place_holder3)
                .error(R.mipmap.image_place_holder3);

    }

    @Override
    public concernHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        concernHolder holder = new concernHolder(LayoutInflater.from(context)
                .inflate(R.layout.concern_item_layout,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(concernHolder holder, int position) {

        TeacherInfoEntity teacherInfo = concernList.get(position);
        // A null entry is skipped, so the recycled holder keeps whatever the previous binding put
        // in it.
        if (teacherInfo != null){

            // Only the last row hides its bottom divider.
            if (position == concernList.size()-1){
                holder.line.setVisibility(View.GONE);
            }else {
                holder.line.setVisibility(View.VISIBLE);
            }

            Glide.with(context).load(teacherInfo.getAvatar())
                    .apply(roundTransform)
                    .into(holder.iv_head);

            holder.tv_name.setText(StringUtil.checkNullStr(teacherInfo.getTeacherName()));
            String content = StringUtil.getFormatCount(teacherInfo.getFollowCnt())+"人关注";
            holder.tv_count.setText(content);
            holder.tv_brief.setText(teacherInfo.getIntro());

            // Button background, label and colour all come from isFollow; toggleConcern uses the
            // same helper to redraw them.
            checkConcern(holder,teacherInfo.isFollow);

            holder.ll_concern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemViewClick != null){
                        // The index is read at click time rather than captured from position, so
                        // it still matches the list after rows move.
                        int layoutPosition = holder.getLayoutPosition();
                        itemViewClick.onItemViewClick(holder, layoutPosition);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerItemClick != null){
                        int layoutPosition = holder.getLayoutPosition();
                        recyclerItemClick.onItemClick(holder.itemView,layoutPosition);
                    }
                }
            });
        }
    }

    /**
     * 关注状态
     */
    private void checkConcern(concernHolder holder, boolean isFollow){

        // All three values are chosen by the one flag, so a row never shows the followed look
        // mixed with the unfollowed one.
        int background,textColor;
        String concernText;
        if(isFollow){
            background = R.drawable.btn_alreadyfollow_bg;
            textColor = R.color.text_gray;
            concernText = "已关注";
        } else{
            background = R.drawable.btn_follow_bg;
            textColor = R.color.blue_bg;
            concernText = "关注讲师";
        }

        holder.ll_concern.setBackgroundResource(background);
        holder.tv_concern.setText(concernText);
        holder.tv_concern.setTextColor(ContextCompat.getColor(context,textColor));
    }

    /**
     * 切换关注状态
     */
    public void toggleConcern(RecyclerView.ViewHolder viewHolder, int position){
        // The entry's isFollow and the bound views change, but the adapter is not notified. So
        // viewHolder must be the holder currently showing position, and it must be a concernHolder
        // or the cast fails.
        TeacherInfoEntity teacherInfo = concernList.get(position);
        boolean isFollow = teacherInfo.isFollow;

        concernHolder holder = (concernHolder) viewHolder;
        checkConcern(holder, !isFollow);

        teacherInfo.isFollow = !isFollow;

        // The stored followCnt is never changed here; the shown count comes from the old flag.
        // With followCnt 10 and isFollow true, one toggle shows 9 and sets isFollow false, and the
        // next toggle shows 10 again.
        int count = isFollow?teacherInfo.getFollowCnt() -1:teacherInfo.getFollowCnt();
        String content = StringUtil.getFormatCount(count)+"人关注";
        holder.tv_count.setText(content);
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of failing.
        return concernList == null ? 0 : concernList.size();
    }

    class concernHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.concern_item_head)
        ImageView iv_head;

        @InjectView(R.id.concern_item_name)
        TextView tv_name;

        @InjectView(R.id.concern_item_count)
        TextView tv_count;

        @InjectView(R.id.concern_item_brief)
        TextView tv_brief;

        @InjectView(R.id.concern_item_already)
        LinearLayout ll_concern;

        @InjectView(R.id.concern_item_tv)
        TextView tv_concern;

        @InjectView(R.id.concern_item_line)
        View line;


        public concernHolder(View itemView) {
            super(itemView);
            // Must run before the tagging below, since it assigns ll_concern.
            ButterKnife.inject(this,itemView);

            // The follow button and the whole row get separate tracking codes once per holder, so
            // the tags stay with the holder across rebinding.
            BuriedParamsUtils.getInstance().setParamsForBuriedPoint(ll_concern,"142", "02", "", true);
            BuriedParamsUtils.getInstance().setParamsForBuriedPoint(itemView,"142","03","",true);


        }
    }

    public void setOnItemViewClick(RecyclerItemViewClick itemViewClick){

        this.itemViewClick = itemViewClick;
    }

    public void setOnItemClick(RecyclerItemClick recyclerItemClick){

        this.recyclerItemClick = recyclerItemClick;
    }
}
