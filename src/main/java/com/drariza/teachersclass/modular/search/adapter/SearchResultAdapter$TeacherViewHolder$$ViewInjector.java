/*
 * Binds the views of a SearchResultAdapter.TeacherViewHolder when its constructor calls
 * ButterKnife.inject, which finds this class by its name. Each ID is looked up in the row layout
 * and cast to the field's type, including the RoundImageView and FollowText widgets. The layout
 * must declare every ID with that view class, or the lookup or cast fails.
 */
package com.drariza.teachersclass.modular.search.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.FollowText;
import com.drariza.teachersclass.widget.RoundImageView;

public class SearchResultAdapter$TeacherViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchResultAdapter.TeacherViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemImageParent, "field 'itemImageParent'");
    target.itemImageParent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.itemImage, "field 'itemImage'");
    target.itemImage = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'");
    target.itemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemDesc, "field 'itemDesc'");
    target.itemDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemFollowText, "field 'itemFollowText'");
    target.itemFollowText = (FollowText) view;
    view = finder.findRequiredView(source, R.id.itemFollowNum, "field 'itemFollowNum'");
    target.itemFollowNum = (TextView) view;
  }

  /**
   * Sets all six fields back to null, releasing the holder's references to the row views.
   */
  public static void reset(SearchResultAdapter.TeacherViewHolder target) {
    target.itemImageParent = null;
    target.itemImage = null;
    target.itemTitle = null;
    target.itemDesc = null;
    target.itemFollowText = null;
    target.itemFollowNum = null;
  }
}
