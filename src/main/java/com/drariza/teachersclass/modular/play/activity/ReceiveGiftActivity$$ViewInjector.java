/*
 * Copies the eleven widgets that ReceiveGiftActivity's layout declares into that activity's
 * annotated fields, and clears them again. Butter Knife's inject routine calls inject with a
 * Finder and a source to look views up in, and reset is the matching teardown. Each lookup is
 * paired with one cast and one assignment, so a field's type here must match the widget class used
 * in the layout.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ReceiveGiftActivity$$ViewInjector {
  /**
   * Looks up each view by its id through findRequiredView, which in Butter Knife fails at once
   * when the id is absent, using the quoted field name in its message. Each result is cast to the
   * field's declared widget type before it is assigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.play.activity.ReceiveGiftActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receive_gift_single, "field 'll_single'");
    target.ll_single = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.receive_gift_more, "field 'll_more'");
    target.ll_more = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.receive_gift_cover, "field 'iv_over'");
    target.iv_over = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.receive_gift_name, "field 'tv_giftName'");
    target.tv_giftName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.receive_gift_rv, "field 'recyclerView'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.receive_gift_realName, "field 'et_realName'");
    target.et_realName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.receive_gift_phone, "field 'et_phone'");
    target.et_phone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.receive_gift_region, "field 'tv_region'");
    target.tv_region = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.receive_gift_address, "field 'et_address'");
    target.et_address = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.receive_gift_postalcode, "field 'et_postalcode'");
    target.et_postalcode = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.receive_gift_btn, "field 'btn_receive'");
    target.btn_receive = (android.widget.Button) view;
  }

  /**
   * Sets all eleven fields that inject filled back to null, so the activity no longer holds
   * references to those views.
   */
  public static void reset(com.drariza.teachersclass.modular.play.activity.ReceiveGiftActivity target) {
    target.ll_single = null;
    target.ll_more = null;
    target.iv_over = null;
    target.tv_giftName = null;
    target.recyclerView = null;
    target.et_realName = null;
    target.et_phone = null;
    target.tv_region = null;
    target.et_address = null;
    target.et_postalcode = null;
    target.btn_receive = null;
  }
}
