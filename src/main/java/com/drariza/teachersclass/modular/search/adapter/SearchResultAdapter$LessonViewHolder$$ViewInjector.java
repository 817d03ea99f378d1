/*
 * Binds the views of a SearchResultAdapter.LessonViewHolder when the holder calls
 * ButterKnife.inject, which finds this class by its name. inject looks up each ID in the inflated
 * row and casts the view into the matching field. findRequiredView fails with the quoted field
 * description if an ID is absent, so the lesson layout needs all seven IDs.
 */
package com.drariza.teachersclass.modular.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class SearchResultAdapter$LessonViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchResultAdapter.LessonViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemImageParent, "field 'itemImageParent'");
    target.itemImageParent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.itemImage, "field 'itemImage'");
    target.itemImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.itemLiveImage, "field 'itemLiveImage'");
    target.itemLiveImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'");
    target.itemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemDesc, "field 'itemDesc'");
    target.itemDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchResultDivide, "field 'searchResultDivide'");
    target.searchResultDivide = view;
    view = finder.findRequiredView(source, R.id.homeLessonItem, "field 'homeLessonItem'");
    target.homeLessonItem = (LinearLayout) view;
  }

  /**
   * Sets all seven fields back to null, so the holder no longer refers to the row's views.
   */
  public static void reset(SearchResultAdapter.LessonViewHolder target) {
    target.itemImageParent = null;
    target.itemImage = null;
    target.itemLiveImage = null;
    target.itemTitle = null;
    target.itemDesc = null;
    target.searchResultDivide = null;
    target.homeLessonItem = null;
  }
}
