/*
 * Binds three views of MyConcernActivity to its fields by resource id and later clears them:
 * inject looks up each view in the source through the finder and casts it to the field's type, and
 * reset nulls the same three fields.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.liaoinstan.springview.widget.SpringView;

public class MyConcernActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id fails here. The quoted field name is the
   * text used in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.mine.activity.MyConcernActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.concern_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.concern_spring, "field 'springView'");
    target.springView = (SpringView) view;
    view = finder.findRequiredView(source, R.id.concern_none_iv, "field 'iv_none'");
    target.iv_none = (ImageView) view;
  }

  /**
   * Sets exactly the fields that inject assigns back to null.
   */
  public static void reset(com.drariza.teachersclass.modular.mine.activity.MyConcernActivity target) {
    target.recyclerView = null;
    target.springView = null;
    target.iv_none = null;
  }
}
