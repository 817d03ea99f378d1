/*
 * Fills a RecyclerView with coupon gifts, one item_coupon_gift row per entity. onBindViewHolder
 * reads the entity at the position and switches on four of its string codes: status picks colours,
 * backgrounds and whether the right-hand panel is enabled; coupon type picks how the value and
 * condition are shown; use type becomes the range label; effective type becomes the validity text.
 * Clicks on the right-hand panel go to the listener given to setOnItemViewClick, together with the
 * holder and its position. toggle lets outside code switch a bound row's panel to the disabled
 * look without rebinding it.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemViewClick;
import com.drariza.teachersclass.modular.play.entity.CouponGiftEntity;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.StringUtil;

import java.util.List;

/**
 * describe: 优惠券礼物
 */
public class CouponGiftAdapter extends RecyclerView.Adapter<CouponGiftAdapter.giftHolder> {

    private Context context;
    /**
     * Stored as passed, so changes the owner makes to this list appear after a notify call, and
     * getItemCount follows its size.
     */
    private List<CouponGiftEntity> giftList;

    /**
     * Stays null until setOnItemViewClick is called, and clicks are ignored while it is null.
     */
    private RecyclerItemViewClick recyclerItemViewClick;

    public CouponGiftAdapter(Context context,List<CouponGiftEntity> couponList){
        this.context = context;
        this.giftList = couponList;
    }

    @Override
    public giftHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, and leaves adding it to the list to RecyclerView.
        giftHolder holder = new giftHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_gift,viewGroup,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final giftHolder giftHolder, int i) {
        CouponGiftEntity couponGiftEntity = giftList.get(i);
        // A null entry is skipped, so its holder keeps whatever text, colours and listener it had
        // from its previous binding.
        if (couponGiftEntity!=null){
            // Switching on a String throws NullPointerException if the status is null. An unknown
            // status matches no case and leaves the recycled row's colours, backgrounds and
            // enabled state unchanged. NoCount and NotBegin share the same look as Normal,
            // including an enabled panel.
            switch (couponGiftEntity.getStatus()){
                case "Normal":
                    setTextColor(giftHolder,false);
                    giftHolder.ll_coupon.setBackgroundResource(R.mipmap.schedule_voucher_you_bg_s);
                    giftHolder.rl_coupon.setBackgroundResource(R.mipmap.schedule_voucher_zuo_bg);
                    giftHolder.ll_coupon.setEnabled(true);
                    break;
                case "UserJoin":
                    setTextColor(giftHolder,false);
                    giftHolder.ll_coupon.setBackgroundResource(R.mipmap.schedule_voucher_you_bg_n);
                    giftHolder.rl_coupon.setBackgroundResource(R.mipmap.schedule_voucher_zuo_bg);
                    giftHolder.ll_coupon.setEnabled(false);
                    break;
                // Only Overdue turns the amount grey and swaps both background halves to the
                // coupon images. UserJoin keeps the red amount but disables the panel.
                case "Overdue":
                    setTextColor(giftHolder,true);
                    giftHolder.ll_coupon.setBackgroundResource(R.mipmap.schedule_coupons_you_bg_n);
                    giftHolder.rl_coupon.setBackgroundResource(R.mipmap.schedule_coupons_zuo_bg_n);
                    giftHolder.ll_coupon.setEnabled(false);
                    break;
                case "NoCount":
                case "NotBegin":
                    setTextColor(giftHolder,false);
                    giftHolder.ll_coupon.setBackgroundResource(R.mipmap.schedule_voucher_you_bg_s);
                    giftHolder.rl_coupon.setBackgroundResource(R.mipmap.schedule_voucher_zuo_bg);
                    giftHolder.ll_coupon.setEnabled(true);
                    break;
            }
            giftHolder.tv_name.setText(couponGiftEntity.getTitle());
            // Voucher shows the mark and the value. DiscountPrice hides the mark and condition and
            // shows the value with the 折 unit. Fullcoupons shows the mark, the value and the
            // minimum-spend line.
            switch (couponGiftEntity.getCouponType()){
                case "Voucher":
                    giftHolder.tv_mark.setVisibility(View.VISIBLE);
                    giftHolder.tv_condition.setVisibility(View.GONE);
                    giftHolder.tv_title.setText(StringUtil.formatFloatValue(couponGiftEntity.getValue()));
                    break;
                case "DiscountPrice":
                    giftHolder.tv_mark.setVisibility(View.GONE);
                    giftHolder.tv_condition.setVisibility(View.GONE);
                    // The value is formatted first and then passed to getMantissaText together
                    // with the unit text.
                    giftHolder.tv_title.setText(StringUtil.getMantissaText(context,StringUtil.formatFloatValue(couponGiftEntity.getValue()),"折"));
                    break;
                case "Fullcoupons":
                    giftHolder.tv_mark.setVisibility(View.VISIBLE);
                    giftHolder.tv_condition.setVisibility(View.VISIBLE);
                    // Full price goes through formatFloatValue like the other amounts, e.g. 5000
                    // gives "满50可用" and 1999 gives "满19.99可用".
                    String fullPrice = "满" + StringUtil.formatFloatValue(couponGiftEntity.getFullPrice() / 100.0F) + "可用";
                    giftHolder.tv_condition.setText(fullPrice);
                    giftHolder.tv_title.setText(StringUtil.formatFloatValue(couponGiftEntity.getValue()));
                    break;
            }
            // An unknown use type gives an empty label.
            giftHolder.tv_range.setText(getRangText(couponGiftEntity.getUseType()));
            // Starts empty, so an unknown effective type clears the old text instead of leaving
            // the recycled row's dates.
            String validit = "";
            switch (couponGiftEntity.getEffectiveType()){
                case "EffectiveTime":
                    // Both times are parsed with a millisecond pattern and shown as the date only.
                    // For example, begin 2020-01-01 08:00:00.000 and end 2020-02-01 08:00:00.000
                    // become "2020-01-01至2020-02-01".
                    validit = DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS","yyyy-MM-dd",couponGiftEntity.getUseBeginTime())
                            +"至"+DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS","yyyy-MM-dd",couponGiftEntity.getUseEndTime());
                    break;
                case "Term":
                    // Term shows a count of days, so 30 becomes "30天".
                    validit = ""+couponGiftEntity.getUseTem()+"天";
                    break;
                case "Forever":
                    validit = "永久";
                    break;
            }
            giftHolder.tv_validity.setText(validit);

            // Each bind sets a new listener, which replaces the one left on the recycled view.
            giftHolder.ll_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerItemViewClick!=null){
                        // The position is read when the click happens instead of using i from
                        // binding, because rows inserted or removed since binding would make i
                        // point at a different item.
                        int layoutPosition = giftHolder.getLayoutPosition();
                        recyclerItemViewClick.onItemViewClick(giftHolder,layoutPosition);
                    }
                }
            });
        }
    }

    /**
     * The amount, mark and condition turn grey when overdue and red otherwise. color holds only a
     * resource id, which is resolved through ContextCompat for the five secondary text views: grey
     * when overdue, white otherwise.
     */
    private void setTextColor(giftHolder holder,boolean overdue){
        int color;
        if (overdue){
            color = R.color.text_gray;
            holder.tv_title.setTextColor(ContextCompat.getColor(context,R.color.text_gray));
            holder.tv_mark.setTextColor(ContextCompat.getColor(context,R.color.text_gray));
            holder.tv_condition.setTextColor(ContextCompat.getColor(context,R.color.text_gray));
        }else {
            color = R.color.white;
            holder.tv_title.setTextColor(ContextCompat.getColor(context,R.color.red_e8462d));
            holder.tv_mark.setTextColor(ContextCompat.getColor(context,R.color.red_e8462d));
            holder.tv_condition.setTextColor(ContextCompat.getColor(context,R.color.red_e8462d));
        }
        holder.tv_name.setTextColor(ContextCompat.getColor(context,color));
        holder.tv_range.setTextColor(ContextCompat.getColor(context,color));
        holder.tv_validity.setTextColor(ContextCompat.getColor(context,color));
        holder.tv_rtv.setTextColor(ContextCompat.getColor(context,color));
        holder.tv_vtv.setTextColor(ContextCompat.getColor(context,color));
    }

    /**
     * Maps a use-type code to its label. An unknown code gives an empty string, and null throws
     * NullPointerException in the switch.
     */
    private String getRangText(String range){
        String rengText = "";
        switch (range){
            case "Unlimited":
                rengText = "无限制";
                break;
            case "PartTeacher":
                rengText = "部分讲师";
                break;
            case "PartProductType":
                rengText = "部分课程";
                break;
        }
        return rengText;
    }
    /**
     * Only the right-hand background and enabled flag change. Text colours and the left half stay
     * as bound, and the next onBindViewHolder restores everything from the entity's status.
     * Passing a holder of another type throws ClassCastException.
     */
    public void toggle(RecyclerView.ViewHolder viewHolder){
        giftHolder holder = (giftHolder) viewHolder;
        holder.ll_coupon.setBackgroundResource(R.mipmap.schedule_voucher_you_bg_n);
        holder.ll_coupon.setEnabled(false);
    }
    @Override
    public int getItemCount() {
        return giftList.size();
    }

    /**
     * Fields are filled by ButterKnife.inject in the constructor, so they are set before any bind.
     */
    class giftHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.coupon_gift_title)
        TextView tv_title;
        @InjectView(R.id.coupon_gift_mark)
        TextView tv_mark;
        @InjectView(R.id.coupon_gift_condition)
        TextView tv_condition;
        @InjectView(R.id.coupon_gift_name)
        TextView tv_name;
        @InjectView(R.id.coupon_gift_range)
        TextView tv_range;
        @InjectView(R.id.coupon_gift_validity)
        TextView tv_validity;
        @InjectView(R.id.coupon_gift_rl)
        RelativeLayout rl_coupon;
        @InjectView(R.id.coupon_gift_ll)
        LinearLayout ll_coupon;
        @InjectView(R.id.coupon_gift_rTv)
        TextView tv_rtv;
        @InjectView(R.id.coupon_gift_vTv)
        TextView tv_vtv;
        public giftHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
    /**
     * Replaces any earlier listener. Rows already bound pick up the new one, because their click
     * code reads the field when the click happens.
     */
    public void setOnItemViewClick(RecyclerItemViewClick giftItemViewClick){
        this.recyclerItemViewClick = giftItemViewClick;
    }
}
