/*
 * Binds the gift-details screen's seven widgets. inject looks up each view by its layout id in the
 * source through the finder, casts it to the field's type and stores it on the activity. The
 * quoted field name goes to findRequiredView so a missing id is reported against that field. reset
 * clears the same fields.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class CheckGiftActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckGiftActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_gift_consignee, "field 'tv_consignee'");
    target.tv_consignee = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_gift_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_gift_address, "field 'tv_address'");
    target.tv_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_gift_status, "field 'tv_status'");
    target.tv_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_gift_number, "field 'tv_number'");
    target.tv_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_gift_copy, "field 'iv_copy'");
    target.iv_copy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.check_gift_query, "field 'btn_query'");
    target.btn_query = (Button) view;
  }

  /**
   * Nulls the same seven fields inject sets, dropping the activity's references to the views.
   */
  public static void reset(CheckGiftActivity target) {
        target.tv_consignee = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.tv_status = null;
        target.tv_number = null;
        target.iv_copy = null;
        target.btn_query = null;
  }
}
