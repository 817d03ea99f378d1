/*
 * Binds the three views that ActivityFragment needs from its layout and later clears them. inject
 * looks up each id in source through the finder and casts it to the field's type. reset nulls the
 * same fields so the fragment stops holding views of a discarded layout.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

public class ActivityFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted field name goes into
   * that failure, so a layout missing any of these ids stops here.
   */
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.message.fragment.ActivityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fram_activity_loading, "field 'fram_activity_loading'");
    target.fram_activity_loading = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.fram_activity_spv, "field 'fram_activity_spv'");
    target.fram_activity_spv = (SpringView) view;
    view = finder.findRequiredView(source, R.id.fram_activity_rv, "field 'fram_activity_rv'");
    target.fram_activity_rv = (RecyclerView) view;
  }

  public static void reset(com.drariza.teachersclass.modular.message.fragment.ActivityFragment target) {
    target.fram_activity_loading = null;
    target.fram_activity_spv = null;
    target.fram_activity_rv = null;
  }
}
