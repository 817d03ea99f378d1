/*
 * Binds and unbinds the eight views of a SeriesAdapter row holder. inject finds each id in the row
 * view and casts the result onto the same-named holder field, and reset nulls those fields again.
 * The holder reaches inject through ButterKnife.inject in its constructor.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class SeriesAdapter$SeriesViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when the row layout lacks an id, so
   * every field is set once inject returns. A view of the wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final SeriesAdapter.SeriesViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_lecturer_ll, "field 'item_lecturer_ll'");
    target.item_lecturer_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.itemImage, "field 'itemImage'");
    target.itemImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.itemLiveImage, "field 'itemLiveImage'");
    target.itemLiveImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'");
    target.itemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemTypeImage, "field 'itemTypeImage'");
    target.itemTypeImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_playcount_tv, "field 'item_playcount_tv'");
    target.item_playcount_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemLessonNum, "field 'itemLessonNum'");
    target.itemLessonNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.homeLessonItem, "field 'homeLessonItem'");
    target.homeLessonItem = (LinearLayout) view;
  }

  /**
   * Clears all eight references that inject set and leaves the views themselves as they were.
   */
  public static void reset(SeriesAdapter.SeriesViewHolder target) {
    target.item_lecturer_ll = null;
    target.itemImage = null;
    target.itemLiveImage = null;
    target.itemTitle = null;
    target.itemTypeImage = null;
    target.item_playcount_tv = null;
    target.itemLessonNum = null;
    target.homeLessonItem = null;
  }
}
