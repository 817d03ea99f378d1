/*
 * Binds the six views of the favorites screen (the empty-state image, the pull-to-refresh
 * container, the list, the select-all and delete buttons, and the edit bar) to the activity's
 * fields. reset nulls all six. Each lookup is required, and the quoted field name is what
 * identifies a missing view in the resulting error.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.liaoinstan.springview.widget.SpringView;

public class FavoritesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.mine.activity.FavoritesActivity target, Object source) {
    View view;
    // Lookups run in this fixed order, so the first missing id stops binding and leaves the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.favorite_none_iv, "field 'iv_none'");
    target.iv_none = (ImageView) view;
    view = finder.findRequiredView(source, R.id.favorite_spring, "field 'springView'");
    target.springView = (SpringView) view;
    view = finder.findRequiredView(source, R.id.favorite_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.favorite_all_tv, "field 'tv_checkAll'");
    target.tv_checkAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.favorite_delete_tv, "field 'tv_delete'");
    target.tv_delete = (TextView) view;
    view = finder.findRequiredView(source, R.id.favorite_edit_ll, "field 'll_edit'");
    target.ll_edit = (LinearLayout) view;
  }

  public static void reset(com.drariza.teachersclass.modular.mine.activity.FavoritesActivity target) {
    target.iv_none = null;
    target.springView = null;
    target.recyclerView = null;
    target.tv_checkAll = null;
    target.tv_delete = null;
    target.ll_edit = null;
  }
}
