/*
 * Connects each view field of NewLessonNoDataDelegate.NoDataViewHolder to its view in the inflated
 * row, and clears those fields again. inject looks up each id on the source, casts the view to the
 * field's type and assigns it. reset nulls the same six fields.
 */
package com.drariza.teachersclass.modular.home.adapter.newlesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class NewLessonNoDataDelegate$NoDataViewHolder$$ViewInjector {
  /**
   * Uses findRequiredView for every field, so an id missing from the layout ends binding with a
   * failure that names the quoted field. The cast then has to match the view class declared in the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final NewLessonNoDataDelegate.NoDataViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemDate, "field 'itemDate'");
    target.itemDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemDateLay, "field 'itemDateLay'");
    target.itemDateLay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.itemNoDataImage, "field 'itemNoDataImage'");
    target.itemNoDataImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.itemImageParentNoData, "field 'itemImageParentNoData'");
    target.itemImageParentNoData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.itemNoDataLay, "field 'itemNoDataLay'");
    target.itemNoDataLay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.itemLastDivide, "field 'itemLastDivide'");
    // The divider stays a plain View, so no cast is needed.
    target.itemLastDivide = view;
  }

  /**
   * Drops every reference that inject set, so the holder no longer keeps the row's views.
   */
  public static void reset(NewLessonNoDataDelegate.NoDataViewHolder target) {
    target.itemDate = null;
    target.itemDateLay = null;
    target.itemNoDataImage = null;
    target.itemImageParentNoData = null;
    target.itemNoDataLay = null;
    target.itemLastDivide = null;
  }
}
