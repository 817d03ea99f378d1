/*
 * Binds the course-gift screen's empty image and list by layout id onto the activity's fields;
 * reset nulls both. A missing id is reported with the quoted field name.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class CourseGiftActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CourseGiftActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_gift_none, "field 'iv_none'");
    target.iv_none = (ImageView) view;
    view = finder.findRequiredView(source, R.id.course_gift_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(CourseGiftActivity target) {
        target.iv_none = null;
        target.recyclerView = null;
  }
}
