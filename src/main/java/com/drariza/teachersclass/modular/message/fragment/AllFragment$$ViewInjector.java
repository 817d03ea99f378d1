/*
 * Binds AllFragment's loading overlay, spring container and list view from its layout by id, and
 * clears them. inject casts each found view to its field type, and reset sets all three fields to
 * null once the view is gone.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

public class AllFragment$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails here with the field name in the message.
   */
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.message.fragment.AllFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fram_all_loading, "field 'fram_all_loading'");
    target.fram_all_loading = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.fram_all_spv, "field 'fram_all_spv'");
    target.fram_all_spv = (SpringView) view;
    view = finder.findRequiredView(source, R.id.fram_all_rv, "field 'fram_all_rv'");
    target.fram_all_rv = (RecyclerView) view;
  }

  public static void reset(com.drariza.teachersclass.modular.message.fragment.AllFragment target) {
    target.fram_all_loading = null;
    target.fram_all_spv = null;
    target.fram_all_rv = null;
  }
}
