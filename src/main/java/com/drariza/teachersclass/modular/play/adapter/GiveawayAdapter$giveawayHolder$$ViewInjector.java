/*
 * Fills the three view fields of GiveawayAdapter.giveawayHolder by looking up each id in the
 * source through the finder, and sets them back to null in reset. ButterKnife.inject in the
 * holder's constructor is the call that runs inject.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class GiveawayAdapter$giveawayHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiveawayAdapter.giveawayHolder target, Object source) {
    View view;
    // Each lookup is labelled with the field it fills, so a failed lookup names that field.
    view = finder.findRequiredView(source, R.id.giveaway_item_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.giveaway_item_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.giveaway_item_info, "field 'tv_info'");
    target.tv_info = (TextView) view;
  }

  public static void reset(GiveawayAdapter.giveawayHolder target) {
    target.iv_cover = null;
    target.tv_name = null;
    target.tv_info = null;
  }
}
