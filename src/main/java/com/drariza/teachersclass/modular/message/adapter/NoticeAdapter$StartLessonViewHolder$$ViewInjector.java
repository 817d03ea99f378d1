/*
 * Binds the seven views of an image notice row into NoticeAdapter.StartLessonViewHolder, and
 * clears them again. inject looks up each id in the source through the finder and casts it to the
 * declared type: one ImageView, and layout or text views for the rest. reset nulls all seven
 * fields. The holder's constructor saves the default text colors of the title, content and details
 * views, which works only after inject has filled them.
 */
package com.drariza.teachersclass.modular.message.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class NoticeAdapter$StartLessonViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoticeAdapter.StartLessonViewHolder target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails here with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.img_notice_ll, "field 'img_notice_ll'");
    target.img_notice_ll = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_notice_addtime_tv, "field 'img_notice_addtime_tv'");
    target.img_notice_addtime_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_notice_title, "field 'img_notice_title'");
    target.img_notice_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_notice_addtime, "field 'img_notice_addtime'");
    target.img_notice_addtime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_notice_img, "field 'img_notice_img'");
    target.img_notice_img = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img_notice_content, "field 'img_notice_content'");
    target.img_notice_content = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_details_tv, "field 'img_details_tv'");
    target.img_details_tv = (android.widget.TextView) view;
  }

  public static void reset(NoticeAdapter.StartLessonViewHolder target) {
    target.img_notice_ll = null;
    target.img_notice_addtime_tv = null;
    target.img_notice_title = null;
    target.img_notice_addtime = null;
    target.img_notice_img = null;
    target.img_notice_content = null;
    target.img_details_tv = null;
  }
}
