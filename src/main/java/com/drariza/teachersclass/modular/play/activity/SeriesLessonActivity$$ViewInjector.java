/*
 * Binds SeriesLessonActivity's layout views to its fields and to its click handler. inject looks
 * up each id with findRequiredView, casts the view to the field's type and assigns it. For the
 * eight click targets it also attaches a listener that passes the tapped view to
 * target.ViewOnclick, which then switches on the view id. reset nulls the 22 view fields that
 * inject set, but leaves the listeners on the views.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.widget.NoScrollViewPager;
import com.drariza.teachersclass.widget.ExpandTextView;
import com.drariza.teachersclass.widget.LoadingLayout;

public class SeriesLessonActivity$$ViewInjector {
  /**
   * ButterKnife's Finder hides how views are found in source. The activity calls
   * ButterKnife.inject(this) in Enter, so the lookups run against the activity's own content view.
   */
  public static void inject(ButterKnife.Finder finder, final SeriesLessonActivity target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing from the inflated
    // layout, so every id here must exist in activity_serieslesson.
    view = finder.findRequiredView(source, R.id.true_tablayout, "field 'true_tablayout'");
    // Each cast assumes the layout declares the matching widget class; a mismatch throws
    // ClassCastException while inject is running, not later.
    target.true_tablayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.comment_tablayout, "field 'comment_tablayout'");
    target.comment_tablayout = (TabLayout) view;
    // The id serieslesson_viewpager is bound to the field uc_viewpager, so the description names
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.serieslesson_viewpager, "field 'uc_viewpager'");
    target.uc_viewpager = (NoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.base_title_relContainer, "field 'base_title_relContainer'");
    target.base_title_relContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.top_ll, "field 'top_ll'");
    target.top_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.serirslesson_scroll, "field 'serirslesson_scroll'");
    target.serirslesson_scroll = (NestedScrollView) view;
    view = finder.findRequiredView(source, R.id.uc_zoomiv, "field 'uc_zoomiv'");
    target.uc_zoomiv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lecture_details_loading, "field 'lecture_details_loading'");
    target.lecture_details_loading = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.series_intro, "field 'series_intro'");
    target.series_intro = (TextView) view;
    view = finder.findRequiredView(source, R.id.teacherintro, "field 'teacherintro'");
    target.teacherintro = (ExpandTextView) view;
    view = finder.findRequiredView(source, R.id.all_tv, "field 'all_tv'");
    target.all_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.all_lesson_tv, "field 'all_lesson_tv'");
    target.all_lesson_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.playcnt, "field 'playcnt'");
    target.playcnt = (TextView) view;
    view = finder.findRequiredView(source, R.id.praise_tv, "field 'praise_tv'");
    target.praise_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.join_tv, "field 'join_tv'");
    target.join_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.praise_iv, "field 'praise_iv'");
    target.praise_iv = (ImageView) view;
    // Views named as both field and method are assigned and also get a click listener. Every
    // listener calls the same ViewOnclick, so a listener holds no per-view logic, and adding a
    // click target means adding its id to the switch there.
    view = finder.findRequiredView(source, R.id.sendfriend_tv, "field 'sendfriend_tv' and method 'ViewOnclick'");
    target.sendfriend_tv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.ViewOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.join_ll, "field 'join_ll' and method 'ViewOnclick'");
    target.join_ll = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.ViewOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lesson_ctlayout, "field 'lesson_ctlayout'");
    target.lesson_ctlayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gift_ll, "field 'gift_ll' and method 'ViewOnclick'");
    target.gift_ll = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.ViewOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.join_old_tv, "field 'join_old_tv'");
    target.join_old_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.open_vip_ll, "field 'open_vip_ll' and method 'ViewOnclick'");
    target.open_vip_ll = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.ViewOnclick(p0);
        }
      });
    // The four ids right_iv_question, right_iv, consult_ll and praise_ll are bound only for clicks
    // and have no field here.
    view = finder.findRequiredView(source, R.id.right_iv_question, "method 'ViewOnclick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.ViewOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_iv, "method 'ViewOnclick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.ViewOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.consult_ll, "method 'ViewOnclick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.ViewOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.praise_ll, "method 'ViewOnclick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.ViewOnclick(p0);
        }
      });
  }

  /**
   * Clears only the fields that inject assigned; the anonymous click listeners stay on the views
   * and still hold a reference to target.
   */
  public static void reset(SeriesLessonActivity target) {
    target.true_tablayout = null;
    target.comment_tablayout = null;
    target.uc_viewpager = null;
    target.base_title_relContainer = null;
    target.top_ll = null;
    target.serirslesson_scroll = null;
    target.uc_zoomiv = null;
    target.lecture_details_loading = null;
    target.series_intro = null;
    target.teacherintro = null;
    target.all_tv = null;
    target.all_lesson_tv = null;
    target.playcnt = null;
    target.praise_tv = null;
    target.join_tv = null;
    target.praise_iv = null;
    target.sendfriend_tv = null;
    target.join_ll = null;
    target.lesson_ctlayout = null;
    target.gift_ll = null;
    target.join_old_tv = null;
    target.open_vip_ll = null;
  }
}
