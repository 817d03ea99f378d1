/*
 * Binds and unbinds the row views of a FavoriteAdapter.FavoriteHolder. inject looks up nine views
 * by resource id in the given source and casts each one into the holder field of the same role.
 * reset sets the same nine fields back to null. Each description string names the field that the
 * view fills.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.mine.widget.SlideLayout;

public class FavoriteAdapter$FavoriteHolder$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so the layout must contain each of these ids, and the
   * description string lets a missing view be reported against its field. Each cast expects the
   * view type in the layout to match the field type.
   */
  public static void inject(ButterKnife.Finder finder, final FavoriteAdapter.FavoriteHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favorite_item_check, "field 'iv_check'");
    target.iv_check = (ImageView) view;
    view = finder.findRequiredView(source, R.id.favorite_item_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.favorite_item_join, "field 'iv_join'");
    target.iv_join = (ImageView) view;
    view = finder.findRequiredView(source, R.id.favorite_item_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.favorite_item_info, "field 'tv_info'");
    target.tv_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.favorite_item_hearing, "field 'tv_hearing'");
    target.tv_hearing = (TextView) view;
    view = finder.findRequiredView(source, R.id.favorite_item_count, "field 'tv_count'");
    target.tv_count = (TextView) view;
    view = finder.findRequiredView(source, R.id.favorite_slide, "field 'slideLayout'");
    target.slideLayout = (SlideLayout) view;
    view = finder.findRequiredView(source, R.id.favorite_item_delete, "field 'll_delete'");
    target.ll_delete = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields that inject fills, so afterwards the holder no longer refers to any
   * of its row views.
   */
  public static void reset(FavoriteAdapter.FavoriteHolder target) {
    target.iv_check = null;
    target.iv_cover = null;
    target.iv_join = null;
    target.tv_title = null;
    target.tv_info = null;
    target.tv_hearing = null;
    target.tv_count = null;
    target.slideLayout = null;
    target.ll_delete = null;
  }
}
