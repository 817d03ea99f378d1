/*
 * Binds the seven views RegisterVipActivity uses onto its package-visible fields, and clears them
 * again. inject finds each id inside source through the ButterKnife finder and casts the result to
 * the field's widget type. reset nulls exactly the same seven fields, so after it runs the
 * activity no longer holds the views.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class RegisterVipActivity$$ViewInjector {
  /**
   * Each cast assumes the layout declares that id with a matching widget class. A different class
   * fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterVipActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registerVip_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.registerVip_price, "field 'tv_price'");
    target.tv_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.registerVip_weChat, "field 'iv_weChat'");
    target.iv_weChat = (ImageView) view;
    view = finder.findRequiredView(source, R.id.registerVip_weChat_ll, "field 'll_weChat'");
    target.ll_weChat = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.registerVip_Alipay, "field 'iv_alipay'");
    target.iv_alipay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.registerVip_Alipay_ll, "field 'll_alipay'");
    target.ll_alipay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.registerVip_submit, "field 'btn_register'");
    target.btn_register = (Button) view;
  }

  /**
   * inject must run again before the activity touches any of these fields.
   */
  public static void reset(RegisterVipActivity target) {
    target.recyclerView = null;
    target.tv_price = null;
    target.iv_weChat = null;
    target.ll_weChat = null;
    target.iv_alipay = null;
    target.ll_alipay = null;
    target.btn_register = null;
  }
}
