/*
 * Lists membership plans in a RecyclerView and lets the user select at most one. Each row shows
 * the plan length in months or days, the current price, the struck-through original price and the
 * saving, all taken from amounts divided by 100. A single index, lastPosition, marks the selected
 * row. Binding highlights only that row, a tap moves or clears the index and rebinds every row,
 * and getCheckedPosition hands the index to the caller.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.entity.VipContentEntity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.utils.StringUtil;

import java.util.List;

public class VipContentAdapter extends RecyclerView.Adapter<VipContentAdapter.Holder> {
    private Context context;
    private List<VipContentEntity> dataList;

    //点击事件
    private RecyclerItemClick recyclerItemClick;
    //选中的行
    private int lastPosition = 0;

    /**
     * The first row starts out selected because lastPosition begins at 0. A value of -1 means no
     * row is selected.
     */
    public VipContentAdapter(Context context, List<VipContentEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_register_vip, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        VipContentEntity vipContent = dataList.get(position);
        if (vipContent != null) {
            String value = "";
            int duration = vipContent.getDuration();
            // YEAR and WEEK are converted to months and days. Duration 1 with YEAR shows 12个月, and
            // duration 2 with WEEK shows 14天. Any other unit leaves the text empty.
            switch (vipContent.getUnit()) {
                case "YEAR":
                    value = duration * 12 + "个月";
                    break;
                case "MONTH":
                    value = duration + "个月";
                    break;
                case "WEEK":
                    value = duration * 7 + "天";
                    break;
                case "DAY":
                    value = duration + "天";
                    break;
            }
            holder.tv_time.setText(value);

            //选中处理
            if (lastPosition == position) {
                holder.ll_item.setBackgroundResource(R.mipmap.my_checkbox_feedback);
                holder.tv_time.setTextColor(ContextCompat.getColor(context, R.color.blue_bg));
                holder.tv_price.setTextColor(ContextCompat.getColor(context, R.color.blue_bg));
            } else {
                holder.ll_item.setBackgroundResource(R.drawable.gray_stroke_bg);
                holder.tv_time.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                holder.tv_price.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            }

            //现价
            holder.tv_price.setText(StringUtil.getPriceText(vipContent.getPrivilege() / 100.0F)); //展示金额为实际金额，需除100
            //原价
            holder.tv_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The line above replaces all of the paint's flags with strike-through plus
            // anti-aliasing. Amounts are stored in hundredths, so a price of 9900 is passed to
            // StringUtil.getPriceText as 99.0.
            holder.tv_cost.setText(StringUtil.getPriceText(vipContent.getPrice() / 100.0F));
            //优惠金额
            float discount = (vipContent.getPrice() - vipContent.getPrivilege()) / 100.0F;
            // The saving is the difference between the two amounts divided by 100. A price of 9900
            // and a privilege of 6900 give 30.0, which is shown as (立省30.0元).
            String des = "(立省" + discount + "元)";
            holder.tv_des.setText(des);

            //处理点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row clears the selection to -1. Tapping any other row
                    // selects that row.
                    int position = holder.getLayoutPosition();
                    if (lastPosition == position) { //再次点击已选中项则取消选中
                        lastPosition = -1;
                    } else {
                        lastPosition = position;
                    }
                    // A full rebind is needed because both the old and the new selected rows must
                    // be redrawn.
                    notifyDataSetChanged();

                    // The callback gets the tapped position even when the tap cleared the
                    // selection, so the listener can tell the two cases apart with
                    // getCheckedPosition.
                    if (recyclerItemClick != null) {
                        recyclerItemClick.onItemClick(holder.itemView,position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @InjectView(R.id.registerVip_item_ll)
        LinearLayout ll_item;
        @InjectView(R.id.registerVip_item_time)
        TextView tv_time;
        @InjectView(R.id.registerVip_item_price)
        TextView tv_price;
        @InjectView(R.id.registerVip_item_cost)
        TextView tv_cost;
        @InjectView(R.id.registerVip_item_des)
        TextView tv_des;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * 设置选中事件触发
     */
    public void setOnChecked(RecyclerItemClick recyclerItemClick){
        this.recyclerItemClick = recyclerItemClick;
    }

    /**
     * 选中的位置
     */
    public int getCheckedPosition(){
        // Returns 0 before any tap, -1 after a tap that cleared the selection, and otherwise the
        // index of the selected row.
        return lastPosition;
    }
}
