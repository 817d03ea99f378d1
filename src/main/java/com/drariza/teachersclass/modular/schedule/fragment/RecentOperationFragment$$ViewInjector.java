/*
 * Binds three views of RecentOperationFragment by resource id from source into the fragment's
 * package-private fields, and reset clears them again. findRequiredView fails with an exception
 * naming the field when an id is absent, so the layout must contain all three views.
 */
package com.drariza.teachersclass.modular.schedule.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

public class RecentOperationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecentOperationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recent_loading, "field 'recent_loading'");
    target.recent_loading = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.recent_spv, "field 'recent_spv'");
    target.recent_spv = (SpringView) view;
    view = finder.findRequiredView(source, R.id.recent_rv, "field 'recent_rv'");
    target.recent_rv = (RecyclerView) view;
  }

  /**
   * Sets the view fields to null so the fragment holds no view references once its view is
   * released.
   */
  public static void reset(RecentOperationFragment target) {
    target.recent_loading = null;
    target.recent_spv = null;
    target.recent_rv = null;
  }
}
