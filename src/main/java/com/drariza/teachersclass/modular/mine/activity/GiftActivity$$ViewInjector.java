/*
 * Binds GiftActivity's list, pull-to-refresh container and empty-state image to their layout views
 * by id through the ButterKnife finder, casting each to its field type. reset nulls those three
 * fields again. inject must run before any of them is used.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.liaoinstan.springview.widget.SpringView;

public class GiftActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiftActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.gift_spring, "field 'springView'");
    target.springView = (SpringView) view;
    view = finder.findRequiredView(source, R.id.gift_none_iv, "field 'iv_none'");
    target.iv_none = (ImageView) view;
  }

  public static void reset(GiftActivity target) {
    target.recyclerView = null;
    target.springView = null;
    target.iv_none = null;
  }
}
