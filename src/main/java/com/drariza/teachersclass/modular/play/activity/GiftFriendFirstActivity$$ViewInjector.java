/*
 * Binds GiftFriendFirstActivity's view fields to the views in its layout, and clears them again.
 * inject looks up each id through the ButterKnife Finder on the given source and casts the view to
 * the field's declared widget type. reset sets the same nine fields back to null.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class GiftFriendFirstActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so an id that is not in the source layout fails
   * here instead of leaving a null field. The quoted string names the field for that error. A view
   * of a different widget class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final GiftFriendFirstActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_payment_price, "field 'tv_totalPrice'");
    target.tv_totalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.gift_payment_benefit, "field 'tv_benefit'");
    target.tv_benefit = (TextView) view;
    view = finder.findRequiredView(source, R.id.gift_coupon_ll, "field 'll_coupon'");
    target.ll_coupon = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gift_payment_coupon, "field 'tv_coupon'");
    target.tv_coupon = (TextView) view;
    view = finder.findRequiredView(source, R.id.gift_payment_wx, "field 'll_WeChat'");
    target.ll_WeChat = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gift_payment_ali, "field 'll_Alipay'");
    target.ll_Alipay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gift_payment_weChat, "field 'iv_WeChat'");
    target.iv_WeChat = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gift_payment_Alipay, "field 'iv_Alipay'");
    target.iv_Alipay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gift_payment_submit, "field 'btn_payment'");
    target.btn_payment = (Button) view;
  }

  /**
   * Must clear exactly the fields that inject fills, so a field added to one method needs a
   * matching line in the other.
   */
  public static void reset(GiftFriendFirstActivity target) {
    target.tv_totalPrice = null;
    target.tv_benefit = null;
    target.ll_coupon = null;
    target.tv_coupon = null;
    target.ll_WeChat = null;
    target.ll_Alipay = null;
    target.iv_WeChat = null;
    target.iv_Alipay = null;
    target.btn_payment = null;
  }
}
