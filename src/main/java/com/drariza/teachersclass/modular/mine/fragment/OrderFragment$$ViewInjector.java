/*
 * Binds the three views OrderFragment uses from a layout source by id. inject looks up each
 * required view through the ButterKnife finder and casts it into the matching field.
 */
package com.drariza.teachersclass.modular.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.liaoinstan.springview.widget.SpringView;

public class OrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.order_spring, "field 'springView'");
    target.springView = (SpringView) view;
    view = finder.findRequiredView(source, R.id.order_none_iv, "field 'iv_none'");
    target.iv_none = (ImageView) view;
  }

  /**
   * Nulls every field that inject filled, so the fragment keeps no view references after teardown.
   * It must cover the same fields as inject.
   */
  public static void reset(OrderFragment target) {
    target.recyclerView = null;
    target.springView = null;
    target.iv_none = null;
  }
}
