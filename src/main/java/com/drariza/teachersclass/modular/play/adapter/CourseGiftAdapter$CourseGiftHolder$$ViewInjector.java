/*
 * Binds the five views of one course gift row to the fields of CourseGiftAdapter.CourseGiftHolder,
 * and clears them again. inject looks up each id in the source and casts the result to the field's
 * type; findRequiredView fails, naming the field, when an id is missing. reset nulls the same five
 * fields.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class CourseGiftAdapter$CourseGiftHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CourseGiftAdapter.CourseGiftHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_gift_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.course_gift_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.course_gift_author, "field 'tv_author'");
    target.tv_author = (TextView) view;
    view = finder.findRequiredView(source, R.id.course_gift_price, "field 'tv_price'");
    target.tv_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.course_gift_receive, "field 'iv_receive'");
    target.iv_receive = (ImageView) view;
  }

  /**
   * Releases the holder's view references. inject must run again before the fields are used.
   */
  public static void reset(CourseGiftAdapter.CourseGiftHolder target) {
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_author = null;
    target.tv_price = null;
    target.iv_receive = null;
  }
}
