/*
 * Binds the twelve annotated view fields of RecentBuyViewholder through ButterKnife's Finder.
 * inject looks up each id in source and casts the view to the field's type, and reset sets the
 * same fields back to null. The field names and ids match the @InjectView annotations in
 * RecentBuyViewholder.
 */
package com.drariza.teachersclass.modular.schedule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class RecentBuyAdapter$RecentBuyViewholder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.schedule.adapter.RecentBuyAdapter.RecentBuyViewholder target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the field description if the id is missing
    // from source, so the row layout must contain all twelve ids.
    view = finder.findRequiredView(source, R.id.item_recent_ll, "field 'item_recent_ll'");
    // The cast throws ClassCastException if the layout declares a different view type for the id.
    target.item_recent_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_recent_iv, "field 'item_recent_iv'");
    target.item_recent_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recent_isalive_iv, "field 'recent_isalive_iv'");
    target.recent_isalive_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recentbuy_title_tv, "field 'recentbuy_title_tv'");
    target.recentbuy_title_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.recentbuy_context_tv, "field 'recentbuy_context_tv'");
    target.recentbuy_context_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.schedule_author, "field 'schedule_author'");
    target.schedule_author = (TextView) view;
    view = finder.findRequiredView(source, R.id.schedule_time, "field 'schedule_time'");
    target.schedule_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.schedule_update_ll, "field 'schedule_update_ll'");
    target.schedule_update_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.schedule_update, "field 'schedule_update'");
    target.schedule_update = (TextView) view;
    view = finder.findRequiredView(source, R.id.isfinish, "field 'isfinish'");
    target.isfinish = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.timeremark_text, "field 'timeremark_text'");
    target.timeremark_text = (TextView) view;
  }

  /**
   * Clears every binding that inject set, so the holder stops referencing those views.
   */
  public static void reset(com.drariza.teachersclass.modular.schedule.adapter.RecentBuyAdapter.RecentBuyViewholder target) {
    target.item_recent_ll = null;
    target.item_recent_iv = null;
    target.recent_isalive_iv = null;
    target.recentbuy_title_tv = null;
    target.recentbuy_context_tv = null;
    target.schedule_author = null;
    target.schedule_time = null;
    target.schedule_update_ll = null;
    target.schedule_update = null;
    target.isfinish = null;
    target.bottom_line = null;
    target.timeremark_text = null;
  }
}
