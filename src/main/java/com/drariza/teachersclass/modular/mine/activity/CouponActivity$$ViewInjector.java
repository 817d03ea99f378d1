/*
 * Binds CouponActivity's only view, its RecyclerView, through a required lookup on
 * coupon_recycler. reset clears that field again.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

// Generated code from Butter Knife. Do not modify!
public class CouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.mine.activity.CouponActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(com.drariza.teachersclass.modular.mine.activity.CouponActivity target) {
    target.recyclerView = null;
  }
}
