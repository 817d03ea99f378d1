/*
 * Connects the eleven view fields of NewLessonWithDataDelegate.NewLessonViewHolder to the views of
 * an inflated lesson row, and clears them again. inject finds each id on the source, casts the
 * view to the field's declared type and assigns it. reset nulls the same fields.
 */
package com.drariza.teachersclass.modular.home.adapter.newlesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.RoundImageView;

public class NewLessonWithDataDelegate$NewLessonViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a layout without one of these ids stops binding with a failure
   * that names the field. itemImage must be a RoundImageView in the layout for its cast to
   * succeed.
   */
  public static void inject(ButterKnife.Finder finder, final NewLessonWithDataDelegate.NewLessonViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemDate, "field 'itemDate'");
    target.itemDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemDateLay, "field 'itemDateLay'");
    target.itemDateLay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.itemImage, "field 'itemImage'");
    target.itemImage = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.itemImageParentWithData, "field 'itemImageParentWithData'");
    target.itemImageParentWithData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'");
    target.itemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemDesc, "field 'itemDesc'");
    target.itemDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemStart, "field 'itemStart'");
    target.itemStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemStartTime, "field 'itemStartTime'");
    target.itemStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemHasDataLay, "field 'itemHasDataLay'");
    target.itemHasDataLay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.itemLastDivide, "field 'itemLastDivide'");
    // The trailing divider is kept as a plain View, with no cast.
    target.itemLastDivide = view;
    view = finder.findRequiredView(source, R.id.itemDivideLay, "field 'itemDivideLay'");
    target.itemDivideLay = (LinearLayout) view;
  }

  /**
   * Nulls every reference inject assigned, in the same order, so the holder no longer points into
   * the row.
   */
  public static void reset(NewLessonWithDataDelegate.NewLessonViewHolder target) {
    target.itemDate = null;
    target.itemDateLay = null;
    target.itemImage = null;
    target.itemImageParentWithData = null;
    target.itemTitle = null;
    target.itemDesc = null;
    target.itemStart = null;
    target.itemStartTime = null;
    target.itemHasDataLay = null;
    target.itemLastDivide = null;
    target.itemDivideLay = null;
  }
}
