/*
 * Binds and unbinds the eight views of an OrdinaryAdapter row holder. inject finds each id in the
 * source row and casts the result onto the matching holder field, and reset nulls the same fields
 * again. The holder reaches inject through ButterKnife.inject(this, view) in its constructor, with
 * the row view as the source.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class OrdinaryAdapter$OrdinaryViewHolder$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a row layout that lacks any of these ids fails
   * here with the quoted field description instead of leaving a null field. An id that names a
   * view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final OrdinaryAdapter.OrdinaryViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ordinary_ll, "field 'item_ordinary_ll'");
    target.item_ordinary_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_ordinary_cover, "field 'item_ordinary_cover'");
    target.item_ordinary_cover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_ordinary_discount, "field 'item_ordinary_discount'");
    target.item_ordinary_discount = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_ordinary_title, "field 'item_ordinary_title'");
    target.item_ordinary_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_ordinary_count, "field 'item_ordinary_count'");
    target.item_ordinary_count = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_ordinary_time, "field 'item_ordinary_time'");
    target.item_ordinary_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.searchResultDivide, "field 'searchResultDivide'");
    target.searchResultDivide = view;
    // The description names the field lessonImage, not the id itemLessonImage, so a missing view
    // is reported under the field's name.
    view = finder.findRequiredView(source, R.id.itemLessonImage, "field 'lessonImage'");
    target.lessonImage = (ImageView) view;
  }

  /**
   * Drops every view reference that inject set, so the holder no longer points into the row; the
   * views themselves are left unchanged.
   */
  public static void reset(OrdinaryAdapter.OrdinaryViewHolder target) {
    target.item_ordinary_ll = null;
    target.item_ordinary_cover = null;
    target.item_ordinary_discount = null;
    target.item_ordinary_title = null;
    target.item_ordinary_count = null;
    target.item_ordinary_time = null;
    target.searchResultDivide = null;
    target.lessonImage = null;
  }
}
