/*
 * Fills NewLessonActivity's five view fields from a source by resource id, and clears them again.
 * NewLessonActivity.onCreate calls ButterKnife.inject(this), which reaches inject here with the
 * activity as both target and source.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

public class NewLessonActivity$$ViewInjector {
  /**
   * Each view is required: if an id is absent, findRequiredView throws with the field's
   * description string, and a view of another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.home.activity.NewLessonActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = (SpringView) view;
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (LoadingLayout) view;
  }

  /**
   * Nulls the same five fields that inject set.
   */
  public static void reset(com.drariza.teachersclass.modular.home.activity.NewLessonActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.springView = null;
    target.loadingLayout = null;
  }
}
