/*
 * Fills ll_bg, iv_cover and tv_name of ReceiveGiftAdapter.ReceiveGiftHolder by looking up each id
 * in the source through the finder, and sets the same three fields back to null in reset.
 * ButterKnife.inject in the holder's constructor is the call that runs inject.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class ReceiveGiftAdapter$ReceiveGiftHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReceiveGiftAdapter.ReceiveGiftHolder target, Object source) {
    View view;
    // Each lookup is labelled with the field it fills, so a failed lookup names that field.
    view = finder.findRequiredView(source, R.id.receive_item_bg, "field 'll_bg'");
    target.ll_bg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.receive_item_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.receive_item_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
  }

  public static void reset(ReceiveGiftAdapter.ReceiveGiftHolder target) {
    target.ll_bg = null;
    target.iv_cover = null;
    target.tv_name = null;
  }
}
