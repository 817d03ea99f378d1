/*
 * Lists the user's usable coupons in a RecyclerView and keeps at most one of them selected. Each
 * bind builds the row from its entity: the amount or discount by coupon type, the use range label,
 * the acquisition text, and the validity text by effective type. lastPosition holds the selected
 * index. A tap on a row changes it, refreshes the affected rows so their backgrounds follow, and
 * reports the tap to an optional RecyclerItemClick listener. getCheckedEntity and getLastPosition
 * let the caller read the choice back.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.play.entity.UsableCouponEntity;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.StringUtil;

import java.util.List;

/**
 *  适配器
 */

public class UseCouponAdapter extends RecyclerView.Adapter<UseCouponAdapter.Holder> {

    private Context context;
    private List<UsableCouponEntity> usableList;

    /**
     * Index of the selected row in usableList, or -1 when none is selected. The constructor sets
     * it first, and after that only row taps change it.
     */
    private int lastPosition;
    private RecyclerItemClick recyclerItemClick;

    public UseCouponAdapter(Context context, List<UsableCouponEntity> usableList, int lastPosition) {
        this.context = context;
        this.usableList = usableList;
        this.lastPosition = lastPosition;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_use_coupon, parent, false);

        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // A null entry leaves every view of the row as it was last set.
        UsableCouponEntity usableCouponEntity = usableList.get(position);
        if (usableCouponEntity != null) {
            holder.tv_name.setText(usableCouponEntity.getTitle());  //标题

            String title = "";
            // Switching on a String throws NullPointerException if the coupon type is null. A type
            // outside the three cases changes none of tv_title, tv_mark and tv_condition.
            switch (usableCouponEntity.getCouponType()){
                case "Voucher" :
                    holder.tv_mark.setVisibility(View.VISIBLE);
                    holder.tv_condition.setVisibility(View.GONE);
                    // A voucher value is stored in hundredths, so 1550 becomes 15.5 before
                    // formatting.
                    title = StringUtil.formatFloatValue(usableCouponEntity.getCouponValue() / 100.0F);
                    holder.tv_title.setText(title);
                    break;
                case "DiscountPrice" :
                    holder.tv_mark.setVisibility(View.GONE);
                    holder.tv_condition.setVisibility(View.GONE);
                    // A discount value is used as it is, not divided by 100, and gets the 折 suffix
                    // through getMantissaText.
                    title = StringUtil.formatFloatValue(usableCouponEntity.getCouponValue());
                    holder.tv_title.setText(StringUtil.getMantissaText(context, title, "折"));
                    break;
                case "Fullcoupons" :
                    holder.tv_mark.setVisibility(View.VISIBLE);
                    holder.tv_condition.setVisibility(View.VISIBLE);
                    // fullPrice goes through formatFloatValue like the other amounts, so 10000
                    // reads "满100可用".
                    String fullPrice = "满" + StringUtil.formatFloatValue(usableCouponEntity.getFullPrice() / 100.0F) + "可用";
                    holder.tv_condition.setText(fullPrice);
                    title = StringUtil.formatFloatValue(usableCouponEntity.getCouponValue() / 100.0F);
                    holder.tv_title.setText(title);
                    break;
                default:
                    break;
            }

            //获取方式
            holder.tv_rccess.setText(usableCouponEntity.getAcquisitionDescribe());

            //使用范围
            holder.tv_range.setText(getRangeStr(usableCouponEntity.getUseType()));

            //有效期
            final String timeSub = "至";
            String timeStr = "";
            // This switch also throws on a null effective type, and an unknown type shows an empty
            // validity. EffectiveTime reformats both timestamps from the full pattern down to the
            // date and joins them with 至. Term shows the day count followed by 天.
            switch (usableCouponEntity.getEffectiveType()){
                case "Forever":
                    timeStr = "永久";
                    break;
                case "EffectiveTime":
                    timeStr = DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd", usableCouponEntity.getUseBeginTime()) + timeSub +
                            DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd", usableCouponEntity.getUseEndTime());
                    break;
                case "Term":
                    timeStr = usableCouponEntity.getUseTerm() + "天";
                    break;
                default:
                    break;
            }
            holder.tv_validity.setText(timeStr);

            //选中
            if(lastPosition == position){
                // Both backgrounds are set explicitly, so a recycled row never keeps the selected
                // look of the row it showed before.
                holder.ll_use.setBackgroundResource(R.mipmap.schedule_coupons_you_s_bg);
            } else {
                holder.ll_use.setBackgroundResource(R.mipmap.schedule_coupons_you_n_bg);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bound
                    // position, which can be stale once rows move after binding.
                    int currentPosition = holder.getLayoutPosition();
                    // Tapping the selected row clears the selection. Tapping another row first
                    // refreshes the old row so it loses the selected background, then stores the
                    // new index. In both cases the tapped row is refreshed below so that
                    // onBindViewHolder redraws it.
                    if(lastPosition == currentPosition){
                        lastPosition = -1;
                    } else {
                        notifyItemChanged(lastPosition);
                        lastPosition = currentPosition;
                    }
                    notifyItemChanged(currentPosition);

                    // The listener is optional. It is called after the selection has changed, so
                    // lastPosition already holds the new or cleared state.
                    if(recyclerItemClick != null){
                        recyclerItemClick.onItemClick(holder.itemView, currentPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return usableList.size();
    }

    /**
     * 已选中的优惠卷
     */
    public UsableCouponEntity getCheckedEntity(){
        // The upper bound is checked too, so an index left over after the list shrank returns null
        // instead of throwing.
        if(lastPosition != -1 && lastPosition <= usableList.size() -1){
            return usableList.get(lastPosition);
        }

        return null;
    }

    public int getLastPosition(){
        return lastPosition;
    }

    public void setOnItemClick(RecyclerItemClick recyclerClick){
        this.recyclerItemClick = recyclerClick;
    }

    /**
     * Maps a use type to its label. Any unlisted value falls to 全部商品, and a null one throws
     * NullPointerException from the String switch.
     */
    private String getRangeStr(String rangeStr){
        String value = "";
        switch (rangeStr){
            case "Unlimited":
                value = "无限制";
                break;
            case "PartTeacher":
                value = "部分讲师";
                break;
            case "PartProductType":
                value = "部分课程";
                break;
            default:
                value = "全部商品";
                break;
        }

        return value;
    }

    /**
     * ButterKnife.inject in the constructor fills its view fields from the ids in the annotations.
     */
    class Holder extends RecyclerView.ViewHolder {

        @InjectView(R.id.use_coupon_title)
        TextView tv_title;
        @InjectView(R.id.use_coupon_mark)
        TextView tv_mark;
        @InjectView(R.id.use_coupon_condition)
        TextView tv_condition;
        @InjectView(R.id.use_coupon_name)
        TextView tv_name;
        @InjectView(R.id.use_coupon_range)
        TextView tv_range;
        @InjectView(R.id.use_coupon_access)
        TextView tv_rccess;
        @InjectView(R.id.use_coupon_validity)
        TextView tv_validity;
        @InjectView(R.id.use_coupon_ll)
        LinearLayout ll_use;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }
}
