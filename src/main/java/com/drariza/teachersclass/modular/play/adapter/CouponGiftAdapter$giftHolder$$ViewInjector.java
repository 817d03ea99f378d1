/*
 * Binds the ten views of one coupon gift row to the fields of CouponGiftAdapter.giftHolder, and
 * clears them again. inject looks up each id in the source view and casts the result to the
 * field's declared type. reset nulls the same ten fields in the same order. The holder's
 * constructor calls ButterKnife.inject with itself and its item view.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class CouponGiftAdapter$giftHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name when the id
   * is absent rather than leaving the field null. Each cast must match the widget type in
   * item_coupon_gift, or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final CouponGiftAdapter.giftHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_gift_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_gift_mark, "field 'tv_mark'");
    target.tv_mark = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_gift_condition, "field 'tv_condition'");
    target.tv_condition = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_gift_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_gift_range, "field 'tv_range'");
    target.tv_range = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_gift_validity, "field 'tv_validity'");
    target.tv_validity = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_gift_rl, "field 'rl_coupon'");
    target.rl_coupon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.coupon_gift_ll, "field 'll_coupon'");
    target.ll_coupon = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.coupon_gift_rTv, "field 'tv_rtv'");
    target.tv_rtv = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_gift_vTv, "field 'tv_vtv'");
    target.tv_vtv = (TextView) view;
  }

  /**
   * Drops every view reference this class set, so the holder no longer keeps the row's views
   * alive. The holder fields are only usable again after another inject.
   */
  public static void reset(CouponGiftAdapter.giftHolder target) {
    target.tv_title = null;
    target.tv_mark = null;
    target.tv_condition = null;
    target.tv_name = null;
    target.tv_range = null;
    target.tv_validity = null;
    target.rl_coupon = null;
    target.ll_coupon = null;
    target.tv_rtv = null;
    target.tv_vtv = null;
  }
}
