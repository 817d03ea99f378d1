/*
 * Binds the sixteen view fields of PaymentActivity to views in its layout, and
 * ButterKnife.inject(this) in PaymentActivity.Enter is what drives this binding. inject looks up
 * each view by id in source and casts it to the field's declared type. reset sets the same fields
 * back to null. Each field's id here matches the @InjectView id on that field, so a renamed id or
 * field has to change in both places.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class PaymentActivity$$ViewInjector
{
  /**
   * The quoted description goes into the error ButterKnife raises when the id is missing from the
   * inflated layout, so a missing view fails at once here rather than later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final PaymentActivity target, Object source)
  {
    target.ll_remaining = ((LinearLayout)finder.findRequiredView(source, R.id.payment_remaining_ll, "field 'll_remaining'"));
    target.tv_remaining = ((TextView)finder.findRequiredView(source, R.id.payment_remaining_time, "field 'tv_remaining'"));
    target.iv_remaining = ((ImageView)finder.findRequiredView(source, R.id.payment_remaining_iv, "field 'iv_remaining'"));
    target.tv_totalPrice = ((TextView)finder.findRequiredView(source, R.id.payment_total_price, "field 'tv_totalPrice'"));
    target.tv_discount = ((TextView)finder.findRequiredView(source, R.id.payment_discount_tv, "field 'tv_discount'"));
    target.tv_limit = ((TextView)finder.findRequiredView(source, R.id.payment_limit_tv, "field 'tv_limit'"));
    target.tv_vip = ((TextView)finder.findRequiredView(source, R.id.payment_vip_discount, "field 'tv_vip'"));
    target.tv_coupon = ((TextView)finder.findRequiredView(source, R.id.payment_coupon_count, "field 'tv_coupon'"));
    target.ll_coupon = ((LinearLayout)finder.findRequiredView(source, R.id.payment_coupon_ll, "field 'll_coupon'"));
    target.ll_vip = ((LinearLayout)finder.findRequiredView(source, R.id.payment_vip_ll, "field 'll_vip'"));
    target.iv_vip = ((ImageView)finder.findRequiredView(source, R.id.payment_vip_iv, "field 'iv_vip'"));
    target.ll_weChat = ((LinearLayout)finder.findRequiredView(source, R.id.payment_weChat_ll, "field 'll_weChat'"));
    target.ll_Alipay = ((LinearLayout)finder.findRequiredView(source, R.id.payment_Alipay_ll, "field 'll_Alipay'"));
    target.iv_weChat = ((ImageView)finder.findRequiredView(source, R.id.payment_weChat, "field 'iv_weChat'"));
    target.iv_Alipay = ((ImageView)finder.findRequiredView(source, R.id.payment_Alipay, "field 'iv_Alipay'"));
    target.btn_submit = ((Button)finder.findRequiredView(source, R.id.payment_submit, "field 'btn_submit'"));
  }

  /**
   * Clears every field that inject set, in the same order, so the activity no longer holds its
   * views.
   */
  public static void reset(PaymentActivity target)
  {
    target.ll_remaining = null;
    target.tv_remaining = null;
    target.iv_remaining = null;
    target.tv_totalPrice = null;
    target.tv_discount = null;
    target.tv_limit = null;
    target.tv_vip = null;
    target.tv_coupon = null;
    target.ll_coupon = null;
    target.ll_vip = null;
    target.iv_vip = null;
    target.ll_weChat = null;
    target.ll_Alipay = null;
    target.iv_weChat = null;
    target.iv_Alipay = null;
    target.btn_submit = null;
  }
}
