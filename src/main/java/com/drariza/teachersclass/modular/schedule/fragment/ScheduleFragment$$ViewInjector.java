/*
 * Binds the views of a ScheduleFragment layout to its fields and connects the click on
 * findlesson_tv to onViewClicked. reset nulls only the three view fields, so the click listener
 * stays on its view. inject must run after the layout exists, because each id is looked up in
 * source.
 */
package com.drariza.teachersclass.modular.schedule.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.QMUITabSegment;

public class ScheduleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScheduleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.schedule_tl, "field 'schedule_tl'");
    target.schedule_tl = (QMUITabSegment) view;
    view = finder.findRequiredView(source, R.id.schedule_vp, "field 'schedule_vp'");
    target.schedule_vp = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    // This view has no field. The description names the method instead and is used in the error
    // when the id is absent.
    view = finder.findRequiredView(source, R.id.findlesson_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ScheduleFragment target) {
    target.schedule_tl = null;
    target.schedule_vp = null;
    target.fakeStatusBar = null;
  }
}
