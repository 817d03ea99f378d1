/*
 * Connects the views of one course-order row to the fields of CoursesOrderAdapter.orderHolder, and
 * disconnects them later. inject resolves eleven ids through ButterKnife's Finder and casts each
 * to its field's type. Every lookup uses findRequiredView, so courses_order_item must contain all
 * eleven ids or binding fails with a message naming the field. reset sets the same eleven fields
 * back to null.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class CoursesOrderAdapter$orderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CoursesOrderAdapter.orderHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.courses_order_line, "field 'line'");
    // The divider is stored as a plain View, so no cast is applied.
    target.line = view;
    view = finder.findRequiredView(source, R.id.courses_order_code, "field 'tv_code'");
    target.tv_code = (TextView) view;
    view = finder.findRequiredView(source, R.id.courses_order_tv, "field 'tv_operation'");
    target.tv_operation = (TextView) view;
    view = finder.findRequiredView(source, R.id.courses_order_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.courses_order_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.courses_order_date, "field 'tv_date'");
    target.tv_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.courses_order_price, "field 'tv_price'");
    target.tv_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.courses_order_payment, "field 'tv_payment'");
    target.tv_payment = (TextView) view;
    view = finder.findRequiredView(source, R.id.courses_order_opera, "field 'll_opera'");
    target.ll_opera = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.courses_order_into, "field 'll_into'");
    target.ll_into = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.courses_order_intoTv, "field 'tv_into'");
    target.tv_into = (TextView) view;
  }

  /**
   * Clears the fields in the same order inject assigned them; the holder's view fields can't be
   * used again until inject runs.
   */
  public static void reset(CoursesOrderAdapter.orderHolder target) {
    target.line = null;
    target.tv_code = null;
    target.tv_operation = null;
    target.iv_cover = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_price = null;
    target.tv_payment = null;
    target.ll_opera = null;
    target.ll_into = null;
    target.tv_into = null;
  }
}
