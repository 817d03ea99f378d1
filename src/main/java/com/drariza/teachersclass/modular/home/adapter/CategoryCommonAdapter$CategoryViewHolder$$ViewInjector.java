/*
 * Fills the sixteen view fields of CategoryCommonAdapter's CategoryViewHolder from an item view by
 * resource id, and nulls them again. The holder's constructor calls ButterKnife.inject(this,
 * itemView), which reaches inject here with the inflated item_category_common row as source, so
 * every listed id must exist in that layout. onBindViewHolder reads these fields on each bind, so
 * they must be set before the holder is first bound.
 */
package com.drariza.teachersclass.modular.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class CategoryCommonAdapter$CategoryViewHolder$$ViewInjector {
  /**
   * Every lookup is required: a missing id makes findRequiredView throw with the quoted field
   * description, and a view of another class fails at its cast. Any change to the layout's ids or
   * view types must be matched here and in the holder's annotations.
   */
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.home.adapter.CategoryCommonAdapter.CategoryViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemImage, "field 'itemImage'");
    target.itemImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.itemDisImage, "field 'itemDisImage'");
    target.itemDisImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.itemImageLay, "field 'itemImageLay'");
    target.itemImageLay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.itemStatusLay, "field 'itemStatusLay'");
    target.itemStatusLay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'");
    target.itemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemStatus, "field 'itemStatus'");
    target.itemStatus = (TextView) view;
    // The two divider fields are typed as plain View, so any view class under those ids is
    // accepted.
    view = finder.findRequiredView(source, R.id.itemVerticalDivide, "field 'itemVerticalDivide'");
    target.itemVerticalDivide = (View) view;
    view = finder.findRequiredView(source, R.id.itemLessonNum, "field 'itemLessonNum'");
    target.itemLessonNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemAuthor, "field 'itemAuthor'");
    target.itemAuthor = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemDescLay, "field 'itemDescLay'");
    target.itemDescLay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.itemTypeImage, "field 'itemTypeImage'");
    target.itemTypeImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.itemClickNum, "field 'itemClickNum'");
    target.itemClickNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemOriginPrice, "field 'itemOriginPrice'");
    target.itemOriginPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemDisPrice, "field 'itemDisPrice'");
    target.itemDisPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemDivide, "field 'itemDivide'");
    target.itemDivide = (View) view;
    view = finder.findRequiredView(source, R.id.itemRoot, "field 'itemRoot'");
    target.itemRoot = (RelativeLayout) view;
  }

  /**
   * Clears the same sixteen fields, in the order inject set them.
   */
  public static void reset(com.drariza.teachersclass.modular.home.adapter.CategoryCommonAdapter.CategoryViewHolder target) {
    target.itemImage = null;
    target.itemDisImage = null;
    target.itemImageLay = null;
    target.itemStatusLay = null;
    target.itemTitle = null;
    target.itemStatus = null;
    target.itemVerticalDivide = null;
    target.itemLessonNum = null;
    target.itemAuthor = null;
    target.itemDescLay = null;
    target.itemTypeImage = null;
    target.itemClickNum = null;
    target.itemOriginPrice = null;
    target.itemDisPrice = null;
    target.itemDivide = null;
    target.itemRoot = null;
  }
}
