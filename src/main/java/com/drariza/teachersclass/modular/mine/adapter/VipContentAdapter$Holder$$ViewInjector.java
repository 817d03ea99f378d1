/*
 * Binds and unbinds the five row views of a VipContentAdapter.Holder. inject looks each view up by
 * id and casts it into its field, and reset sets those fields back to null.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class VipContentAdapter$Holder$$ViewInjector {
  /**
   * Each lookup is a required one, so the row layout must contain all five ids. Each cast expects
   * the layout's view type to match the field.
   */
  public static void inject(ButterKnife.Finder finder, final VipContentAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registerVip_item_ll, "field 'll_item'");
    target.ll_item = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.registerVip_item_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.registerVip_item_price, "field 'tv_price'");
    target.tv_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.registerVip_item_cost, "field 'tv_cost'");
    target.tv_cost = (TextView) view;
    view = finder.findRequiredView(source, R.id.registerVip_item_des, "field 'tv_des'");
    target.tv_des = (TextView) view;
  }

  /**
   * Clears the same five fields that inject fills.
   */
  public static void reset(VipContentAdapter.Holder target) {
    target.ll_item = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_cost = null;
    target.tv_des = null;
  }
}
