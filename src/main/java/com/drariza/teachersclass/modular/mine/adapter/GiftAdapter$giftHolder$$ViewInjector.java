/*
 * Binds and unbinds the four row views of a GiftAdapter.giftHolder: inject looks each one up by id
 * and casts it into its field, and reset sets those fields back to null.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class GiftAdapter$giftHolder$$ViewInjector {
  /**
   * Every id must be present in the row layout, because each lookup is a required one that reports
   * the named field if the view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final GiftAdapter.giftHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_item_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gift_item_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.gift_item_state, "field 'tv_state'");
    target.tv_state = (TextView) view;
    view = finder.findRequiredView(source, R.id.gift_item_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
  }

  /**
   * Clears the same four fields that inject fills.
   */
  public static void reset(GiftAdapter.giftHolder target) {
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_state = null;
    target.tv_time = null;
  }
}
