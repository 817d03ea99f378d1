/*
 * Lists course orders in a RecyclerView and sends the row buttons to one callback.
 * onBindViewHolder takes the OrderEntity at the position and shows its number, first product
 * detail, time and price. It then shows the cancel-or-delete and pay buttons for unpaid orders, or
 * the enter button for paid ones. All three buttons report to the RecyclerItemClick set through
 * setOperationClick and pass the clicked view, so the host can tell them apart. deleteItem removes
 * an entry from the shared list and tells the RecyclerView which rows to rebind.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.entity.OrderDetailEntity;
import com.drariza.teachersclass.modular.mine.entity.OrderEntity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.DateUtil;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.StringUtil;

import java.util.List;

public class CoursesOrderAdapter extends RecyclerView.Adapter<CoursesOrderAdapter.orderHolder>{

    private Context context;

    private List<OrderEntity> orderList;
    private RecyclerItemClick recyclerItemClick;

    public CoursesOrderAdapter(Context context, List<OrderEntity> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public orderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        orderHolder holder = new orderHolder(LayoutInflater.from(context).inflate(R.layout.courses_order_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(orderHolder holder, int position) {

        // Only the first row hides its top divider; this runs before the null check, so it applies
        // to null entries too.
        if(position == 0){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        OrderEntity order = orderList.get(position);

        if (order != null){

            holder.tv_code.setText(order.getOrderNO());

            String image = "";
            boolean isVip = false;
            OrderDetailEntity orderDetail = null;
            List<OrderDetailEntity> orderDetailList = order.getOrderDetails();
            // Only the first detail of an order is shown; with no details the name text is left
            // untouched and the cover gets an empty image string.
            if((orderDetailList != null) && (orderDetailList.size()>0)){

                orderDetail = order.getOrderDetails().get(0);
            }
            if(orderDetail != null){

                holder.tv_name.setText(orderDetail.getProductName());
                image = orderDetail.getCoverImage();
                // The product type must equal "Vip" exactly; such orders show the bundled
                // image_vip picture instead of the detail's cover.
                isVip = "Vip".equals(orderDetail.getProductType());
            }

            if(isVip){
                GlideUtils.getInstance().showImage(R.mipmap.image_vip,holder.iv_cover,2f);
            }else {
                GlideUtils.getInstance().showImage(image,holder.iv_cover,2f);
            }

            // Converts addTime from the millisecond pattern to minute precision, dropping seconds
            // and milliseconds.
            holder.tv_date.setText(DateUtil.
                    dateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                            "yyyy-MM-dd HH:mm", order.getAddTime()));

            // The amount is stored in hundredths: a privilege of 1990 becomes 19.9 before
            // regularizePrice formats it, and then the currency sign is put in front.
            String price = "￥"+StringUtil.regularizePrice(order.getPrivilege() / 100.0);
            holder.tv_price.setText(StringUtil.getPriceText(context,price));

            // getPayStatus must not return null here, since equals is called on it; any status
            // other than Unpaid is treated as paid.
            if(order.getPayStatus().equals("Unpaid")){
                holder.ll_into.setVisibility(View.GONE);
                holder.ll_opera.setVisibility(View.VISIBLE);

                holder.tv_operation.setTextColor(ContextCompat.getColor(context,R.color.text_gray7));
                // Switching on a String needs a non-null order status; a status outside these
                // three cases leaves the payment and operation buttons as the previous binding set
                // them.
                switch (order.getOrderStatus()){
                    case "Canceled"://已取消
                        holder.tv_payment.setText("已取消");
                        holder.tv_payment.setEnabled(false);
                        holder.tv_payment.setBackgroundResource(R.drawable.btn_grays_bg);

                        holder.tv_operation.setText("删除");
                        break;
                    case "Overdue"://已过期
                        holder.tv_payment.setText("已过期");
                        holder.tv_payment.setEnabled(false);
                        holder.tv_payment.setBackgroundResource(R.drawable.btn_grays_bg);

                        holder.tv_operation.setText("删除");
                        break;
                    case "Normal"://待支付
                        holder.tv_payment.setText("继续支付");
                        holder.tv_payment.setEnabled(true);
                        holder.tv_payment.setBackgroundResource(R.drawable.radius_red_bg);

                        holder.tv_operation.setText("取消");
                        break;
                }
            }else {
                // Paid orders hide the button pair and show the single enter button.
                holder.ll_into.setVisibility(View.VISIBLE);
                holder.ll_opera.setVisibility(View.GONE);

                String productType = "";
                if(orderDetail != null){

                    productType = StringUtil.checkNullStr(orderDetail.getProductType());
                }

                String intoText = "";
                // Live and Course map to their own labels; any other type leaves intoText empty,
                // and the button is hidden below.
                if(productType.equals("Live")){
                    intoText = "进入直播间";
                }else if(productType.equals("Course")){
                    intoText = "前往播放";
                }

                holder.tv_into.setText(intoText);

                if(TextUtils.isEmpty(intoText)){
                    holder.tv_into.setVisibility(View.GONE);
                }else {
                    holder.tv_into.setVisibility(View.VISIBLE);
                }
            }


            // Each button passes itself as the view, so the host tells cancel or delete, pay and
            // enter apart by which view arrives; the index is read at click time.
            holder.tv_operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerItemClick != null){
                        int layoutPosition = holder.getLayoutPosition();
                        recyclerItemClick.onItemClick(holder.tv_operation, layoutPosition);
                    }
                }
            });
            holder.tv_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerItemClick != null){
                        int layoutPosition = holder.getLayoutPosition();
                        recyclerItemClick.onItemClick(holder.tv_payment, layoutPosition);
                    }
                }
            });
            holder.tv_into.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerItemClick != null){
                        int layoutPosition = holder.getLayoutPosition();
                        recyclerItemClick.onItemClick(holder.tv_into, layoutPosition);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Calls size directly, so orderList must not be null.
        return orderList.size() ;
    }

    public void deleteItem(int pos){

        // The removal must come before the notify calls so the adapter's count already matches.
        orderList.remove(pos);
        notifyItemRemoved(pos);
        // Rebinds every row after the removed one: with five rows and pos 2, the list drops to
        // four and rows 2 and 3 are refreshed. This matters when pos is 0, because the new first
        // row must hide its divider.
        notifyItemRangeChanged(pos,orderList.size() - pos);
    }

    class orderHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.courses_order_line)
        View line;

        @InjectView(R.id.courses_order_code)
        TextView tv_code;

        @InjectView(R.id.courses_order_tv)
        TextView tv_operation;

        @InjectView(R.id.courses_order_cover)
        ImageView iv_cover;

        @InjectView(R.id.courses_order_name)
        TextView tv_name;

        @InjectView(R.id.courses_order_date)
        TextView tv_date;

        @InjectView(R.id.courses_order_price)
        TextView tv_price;

        @InjectView(R.id.courses_order_payment)
        TextView tv_payment;

        @InjectView(R.id.courses_order_opera)
        LinearLayout ll_opera;

        @InjectView(R.id.courses_order_into)
        LinearLayout ll_into;

        @InjectView(R.id.courses_order_intoTv)
        TextView tv_into;

        /**
         * Page code used by both button tracking tags below.
         */
        private String pageId = "150";

        public orderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);

            BuriedParamsUtils.getInstance().setParamsForBuriedPoint(tv_payment,pageId,"03","",true);
            BuriedParamsUtils.getInstance().setParamsForBuriedPoint(tv_into,pageId,"06","",true);
        }
    }


    /**
     * 设置操作按钮点击监听
     */
    public void setOperationClick(RecyclerItemClick onItemClick){
        // Replaces any earlier listener; passing null makes all three buttons ignore clicks.
        this.recyclerItemClick = onItemClick;
    }
}
