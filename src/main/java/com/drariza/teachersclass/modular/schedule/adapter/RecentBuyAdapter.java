/*
 * Fills RecyclerView rows from a list of RecentOperation records. Each row shows the cover, title,
 * trimmed intro and teacher name. onBindViewHolder then uses the record's kind, productType,
 * productStatus and child counts to choose which badges (live icon, finished mark, update banner)
 * and which time label to show. Row clicks go, with the bound position, to the RecyclerItemClick
 * set by setOnItemClickListener. Row views come from item_recentbuy and are bound through
 * ButterKnife in RecentBuyViewholder.
 */
package com.drariza.teachersclass.modular.schedule.adapter;

import android.content.Context;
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
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.schedule.entity.RecentOperation;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.TimeUtils;

import java.util.List;

/**
 * 最近购买
 */

public class RecentBuyAdapter extends RecyclerView.Adapter<RecentBuyAdapter.RecentBuyViewholder> {

    private Context mContext;
    private List<RecentOperation> mList;
    private RecyclerItemClick mRecyclerItemClick;

    /**
     * Keeps the caller's list by reference; later changes to it appear only after the usual notify
     * calls.
     */
    public RecentBuyAdapter(Context context, List<RecentOperation> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecentBuyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout parameters but without attaching, since RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recentbuy, parent, false);
        return new RecentBuyViewholder(view);
    }

    @Override
    public void onBindViewHolder(final RecentBuyViewholder holder, final int position) {
        RecentOperation recentOperation = mList.get(position);
        Glide.with(mContext).load(mList.get(position).getCoverImage()).into(holder.item_recent_iv);
        holder.recentbuy_title_tv.setText(mList.get(position).getTitle());
        // getIntro and getTeacherName must not return null, since trim is called on both.
        holder.recentbuy_context_tv.setText(mList.get(position).getIntro().trim());
        holder.schedule_author.setText(mList.get(position).getTeacherName().trim());
        // Both cases set visibility explicitly, because a recycled holder keeps the state of the
        // row it showed before.
        if (position == mList.size() - 1) {//最后一条数据隐藏底部线条
            holder.bottom_line.setVisibility(View.GONE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }
            // Every branch below sets the visibility of the live icon, finished mark and update
            // banner and sets both time texts, again so that a recycled row keeps nothing from an
            // earlier item.
            if ("OrdinaryCourse".equals(recentOperation.getKind())){//普通课程
               if ("Live".equals(recentOperation.getProductType())){
                   // An online live course shows the live icon and a start time built from
                   // substringTime of the formatted date, a tab, then dataOne of the raw start
                   // time.
                   if ("OnlineLive".equals(recentOperation.getProductStatus())){
                       holder.recent_isalive_iv.setVisibility(View.VISIBLE);
                       holder.isfinish.setVisibility(View.GONE);
                       holder.schedule_update_ll.setVisibility(View.GONE);
                       // With an empty start time, both time views are cleared.
                       if (!StringUtil.isNullOrEmpty(mList.get(position).getStartTime())) {
                           String startTime = TimeUtils.getInstance().dataOne(mList.get(position).getStartTime());
                           String startMoment = TimeUtils.getInstance().getDateToString(mList.get(position).getStartTime());
                           holder.timeremark_text.setText("开始时间：");
                           holder.schedule_time.setText(TimeUtils.getInstance().substringTime(startMoment) + "\t" + startTime);
                       } else {
                           holder.timeremark_text.setText("");
                           holder.schedule_time.setText("");
                       }
                   }else{
                       holder.isfinish.setVisibility(View.GONE);
                       holder.recent_isalive_iv.setVisibility(View.GONE);
                       holder.schedule_update_ll.setVisibility(View.GONE);
                       if (!StringUtil.isNullOrEmpty(mList.get(position).getRenovateTime())) {
                           holder.timeremark_text.setText("更新时间：");
                           holder.schedule_time.setText(DateUtil.getTimeAgo(mList.get(position).getRenovateTime()));
                       } else {
                           holder.timeremark_text.setText("");
                           holder.schedule_time.setText("");
                       }
                   }
               }else{
                //处理非直播课
                   holder.isfinish.setVisibility(View.GONE);
                   holder.recent_isalive_iv.setVisibility(View.GONE);
                   holder.schedule_update_ll.setVisibility(View.GONE);
                   if (!StringUtil.isNullOrEmpty(mList.get(position).getRenovateTime())) {
                       holder.timeremark_text.setText("更新时间：");
                       holder.schedule_time.setText(DateUtil.getTimeAgo(mList.get(position).getRenovateTime()));
                   } else {
                       holder.timeremark_text.setText("");
                       holder.schedule_time.setText("");
                   }
               }
            }else{
                // Other kinds are chosen by child counts. When none are released, the row shows
                // the label "即将开课" with no time. When all are released (childCnt equals
                // currentChildCnt), it shows the finished mark. Anything else is treated as partly
                // released.
                if (recentOperation.getCurrentChildCnt()==0){
                    holder.isfinish.setVisibility(View.GONE);
                    holder.recent_isalive_iv.setVisibility(View.GONE);
                    holder.schedule_update_ll.setVisibility(View.GONE);
                    holder.timeremark_text.setText("即将开课");
                    holder.schedule_time.setText("");
                }else if (recentOperation.getChildCnt()==recentOperation.getCurrentChildCnt()){
                    // If renovateTime is empty, schedule_update_ll is hidden.
                    holder.isfinish.setVisibility(View.VISIBLE);
                    holder.recent_isalive_iv.setVisibility(View.GONE);
                    if (!StringUtil.isNullOrEmpty(mList.get(position).getRenovateTime())) {
                        holder.timeremark_text.setText("更新时间：");
                        holder.schedule_time.setText(DateUtil.getTimeAgo(mList.get(position).getRenovateTime()));
                        // The banner shows while the day difference is at most 7: a difference of
                        // 7 keeps it visible and 8 hides it, because the test is daySpace > timer.
                        long timer = 7;//规定N天内显示更新提示
                        long daySpace =DateUtil.getDataDiffer(mList.get(position).getRenovateTime());
                        if (daySpace > timer) {
                            holder.schedule_update_ll.setVisibility(View.GONE);
                        } else {
                            holder.schedule_update_ll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.schedule_update_ll.setVisibility(View.GONE);
                        holder.timeremark_text.setText("");
                        holder.schedule_time.setText("");
                    }

                }else{
                    // For partly released courses, the update banner depends on whether
                    // LikedDaoHelper has this product marked as read for the user id from
                    // SharedPreferenceUtils: read hides it, unread shows it.
                    if (LikedDaoHelper.getInstance().isRead(SharedPreferenceUtils.getInstance().getUserId(), mList.get(position).getProductId())) {
                        holder.schedule_update_ll.setVisibility(View.GONE);
                    } else {
                        holder.schedule_update_ll.setVisibility(View.VISIBLE);
                    }
                    holder.recent_isalive_iv.setVisibility(View.GONE);
                    holder.isfinish.setVisibility(View.GONE);
                    if (!StringUtil.isNullOrEmpty(mList.get(position).getRenovateTime())) {
                        holder.timeremark_text.setText("更新时间：");
                        holder.schedule_time.setText(DateUtil.getTimeAgo(mList.get(position).getRenovateTime()));
                    } else {
                        holder.timeremark_text.setText("");
                        holder.schedule_time.setText("");
                    }
                }

            }
        // Each bind sets a new listener that replaces the earlier one and reports the position
        // captured at bind time. setOnItemClickListener must have been called first, since
        // mRecyclerItemClick is used without a null check.
        holder.item_recent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerItemClick.onItemClick(view, position);
            }
        });
    }

    public void setOnItemClickListener(RecyclerItemClick onItemClickListener) {
        mRecyclerItemClick = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Both branches yield mList.size(), so an empty list gives no rows.
        return mList.size() == 0 ? 0 : mList.size();
    }

    /**
     * A non-static inner class whose fields are package-private, so the ButterKnife injector in
     * the same package can assign them.
     */
    public class RecentBuyViewholder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_recent_ll)
        LinearLayout item_recent_ll;
        @InjectView(R.id.item_recent_iv)
        ImageView item_recent_iv;
        @InjectView(R.id.recent_isalive_iv)
        ImageView recent_isalive_iv;
        @InjectView(R.id.recentbuy_title_tv)
        TextView recentbuy_title_tv;
        @InjectView(R.id.recentbuy_context_tv)
        TextView recentbuy_context_tv;
        @InjectView(R.id.schedule_author)
        TextView schedule_author;
        @InjectView(R.id.schedule_time)
        TextView schedule_time;
        @InjectView(R.id.schedule_update_ll)
        LinearLayout schedule_update_ll;
        @InjectView(R.id.schedule_update)
        TextView schedule_update;
        @InjectView(R.id.isfinish)
        TextView isfinish;
        @InjectView(R.id.bottom_line)
        LinearLayout bottom_line;
        @InjectView(R.id.timeremark_text)
        TextView timeremark_text;

        public RecentBuyViewholder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder uses any field; until then the fields are null.
            ButterKnife.inject(this, itemView);
        }
    }
}
