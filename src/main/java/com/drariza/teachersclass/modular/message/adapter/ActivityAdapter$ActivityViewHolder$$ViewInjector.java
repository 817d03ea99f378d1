/*
 * Binds the four views of an activity list row into an ActivityAdapter.ActivityViewHolder, and
 * clears them again. inject looks up each id in the source through the finder and casts the result
 * to the field's widget type. reset nulls the same four fields so the holder no longer references
 * the row's views.
 */
package com.drariza.teachersclass.modular.message.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class ActivityAdapter$ActivityViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActivityAdapter.ActivityViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the quoted field in the error, so the
    // row layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.activity_rl, "field 'activity_rl'");
    target.activity_rl = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_iv, "field 'activity_iv'");
    target.activity_iv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.isalive_iv, "field 'isalive_iv'");
    target.isalive_iv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.activitytitle_tv, "field 'activitytitle_tv'");
    target.activitytitle_tv = (android.widget.TextView) view;
  }

  public static void reset(ActivityAdapter.ActivityViewHolder target) {
    target.activity_rl = null;
    target.activity_iv = null;
    target.isalive_iv = null;
    target.activitytitle_tv = null;
  }
}
