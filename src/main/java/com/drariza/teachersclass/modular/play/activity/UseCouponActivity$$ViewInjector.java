/*
 * Fills UseCouponActivity's two view fields, the empty-state image and the coupon list, from its
 * layout through findRequiredView lookups, and clears them again in reset.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class UseCouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.play.activity.UseCouponActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_none_iv, "field 'iv_none'");
    target.iv_none = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.coupon_recycler, "field 'recyclerView'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;
  }

  /**
   * Drops both view references that inject assigned.
   */
  public static void reset(com.drariza.teachersclass.modular.play.activity.UseCouponActivity target) {
    target.iv_none = null;
    target.recyclerView = null;
  }
}
