/*
 * Attaches LessonFragment's loading overlay, spring container and recycler view to its fields by
 * resource id, and clears them. reset nulls each of the three fields so a destroyed view is no
 * longer referenced by the fragment.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

public class LessonFragment$$ViewInjector {
  /**
   * Lookups run in field order, and any absent id fails right away, naming the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.message.fragment.LessonFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fram_lesson_loading, "field 'fram_lesson_loading'");
    target.fram_lesson_loading = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.fram_lesson_spv, "field 'fram_lesson_spv'");
    target.fram_lesson_spv = (SpringView) view;
    view = finder.findRequiredView(source, R.id.fram_lesson_rv, "field 'fram_lesson_rv'");
    target.fram_lesson_rv = (RecyclerView) view;
  }

  public static void reset(com.drariza.teachersclass.modular.message.fragment.LessonFragment target) {
    target.fram_lesson_loading = null;
    target.fram_lesson_spv = null;
    target.fram_lesson_rv = null;
  }
}
