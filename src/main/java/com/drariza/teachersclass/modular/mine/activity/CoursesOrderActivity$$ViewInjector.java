/*
 * Binds the two views of the course-orders screen to its fields, and clears them again. inject
 * looks up the tab strip and the view pager by id in the source and casts each one into the
 * target. reset nulls the same two fields so the views can be released.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.QMUITabSegment;

public class CoursesOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.mine.activity.CoursesOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tab, "field 'textTab'");
    target.textTab = (QMUITabSegment) view;
    view = finder.findRequiredView(source, R.id.text_tab_viewpager, "field 'textTabViewpager'");
    target.textTabViewpager = (ViewPager) view;
  }

  public static void reset(com.drariza.teachersclass.modular.mine.activity.CoursesOrderActivity target) {
    target.textTab = null;
    target.textTabViewpager = null;
  }
}
