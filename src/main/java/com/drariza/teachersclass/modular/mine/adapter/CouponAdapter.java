/*
 * Shows a fixed ten rows of coupon_item_layout with no data bound. onBindViewHolder is empty and
 * the holder keeps no view references, so every row displays the layout exactly as inflated.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.teachersclass.R;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.couponHolder>{

    private Context context;

    public CouponAdapter(Context context) {
        this.context = context;
    }

    @Override
    public couponHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the RecyclerView without attaching, so layout_* attributes on the item's
        // root are applied.
        couponHolder holder = new couponHolder(LayoutInflater.from(context).inflate(R.layout.coupon_item_layout, viewGroup, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(couponHolder couponHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // The row count does not depend on any data; the adapter is given only a Context.
        return 10;
    }

    class couponHolder extends RecyclerView.ViewHolder{

        public couponHolder(View itemView) {
            super(itemView);


        }
    }
}
