/*
 * Binds FeedbackActivity's view fields to their layout views and clears them again. inject looks
 * up each view by resource id through the ButterKnife finder in the given source, casts it to the
 * field's widget type and stores it on the target. reset sets all seventeen of those fields back
 * to null. inject has to run before the activity reads any of these fields, and they only hold
 * views between an inject and a reset.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class FeedbackActivity$$ViewInjector {
  /**
   * Each lookup is a required one, so the finder fails when the id is not in the source. The
   * description string names the field so that failure can be reported against it. The cast throws
   * at runtime if the view with that id is a different widget type than the field.
   */
  public static void inject(ButterKnife.Finder finder, final FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_courses_ll, "field 'll_courses'");
    target.ll_courses = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.feedback_cover_iv, "field 'iv_cover'");
    target.iv_cover = (ImageView) view;
    view = finder.findRequiredView(source, R.id.feedback_title_tv, "field 'tv_caption'");
    target.tv_caption = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_play_ll, "field 'll_play'");
    target.ll_play = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.feedback_play_iv, "field 'iv_play'");
    target.iv_play = (ImageView) view;
    view = finder.findRequiredView(source, R.id.feedback_experience_ll, "field 'll_experience'");
    target.ll_experience = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.feedback_experience_iv, "field 'iv_experience'");
    target.iv_experience = (ImageView) view;
    view = finder.findRequiredView(source, R.id.feedback_buy_ll, "field 'll_buy'");
    target.ll_buy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.feedback_buy_iv, "field 'iv_buy'");
    target.iv_buy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.feedback_other_ll, "field 'll_other'");
    target.ll_other = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.feedback_other_iv, "field 'iv_other'");
    target.iv_other = (ImageView) view;
    view = finder.findRequiredView(source, R.id.feedback_network_ll, "field 'll_network'");
    target.ll_network = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.feedback_content_et, "field 'et_content'");
    target.et_content = (EditText) view;
    view = finder.findRequiredView(source, R.id.feedback_name_et, "field 'et_name'");
    target.et_name = (EditText) view;
    view = finder.findRequiredView(source, R.id.feedback_phone_et, "field 'et_phone'");
    target.et_phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.feedback_weChat_et, "field 'et_weChat'");
    target.et_weChat = (EditText) view;
    view = finder.findRequiredView(source, R.id.feedback_submit_btn, "field 'btn_submit'");
    target.btn_submit = (Button) view;
  }

  /**
   * Drops every view reference the activity holds, so the target stops keeping the views alive.
   * Any of these fields read after this call is null, so code must not touch them until inject
   * runs again.
   */
  public static void reset(FeedbackActivity target) {
    target.ll_courses = null;
    target.iv_cover = null;
    target.tv_caption = null;
    target.ll_play = null;
    target.iv_play = null;
    target.ll_experience = null;
    target.iv_experience = null;
    target.ll_buy = null;
    target.iv_buy = null;
    target.ll_other = null;
    target.iv_other = null;
    target.ll_network = null;
    target.et_content = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_weChat = null;
    target.btn_submit = null;
  }
}
