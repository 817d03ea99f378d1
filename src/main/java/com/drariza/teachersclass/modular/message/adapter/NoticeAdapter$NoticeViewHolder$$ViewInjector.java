/*
 * Binds the six views of a text notice row into NoticeAdapter.NoticeViewHolder, and clears them
 * again. inject resolves each id from the source through the finder and casts it to the field's
 * widget type. reset sets the same six fields back to null. NoticeViewHolder reads the default
 * text colors of three of these views right after inject, so inject must finish first.
 */
package com.drariza.teachersclass.modular.message.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class NoticeAdapter$NoticeViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoticeAdapter.NoticeViewHolder target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field if the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.txt_notice_addtime_tv, "field 'txt_notice_addtime_tv'");
    target.txt_notice_addtime_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.notice_ll, "field 'notice_ll'");
    target.notice_ll = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.notice_title, "field 'notice_title'");
    target.notice_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.notice_addtime, "field 'notice_addtime'");
    target.notice_addtime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.notice_content, "field 'notice_content'");
    target.notice_content = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_details_tv, "field 'txt_details_tv'");
    target.txt_details_tv = (android.widget.TextView) view;
  }

  public static void reset(NoticeAdapter.NoticeViewHolder target) {
    target.txt_notice_addtime_tv = null;
    target.notice_ll = null;
    target.notice_title = null;
    target.notice_addtime = null;
    target.notice_content = null;
    target.txt_details_tv = null;
  }
}
