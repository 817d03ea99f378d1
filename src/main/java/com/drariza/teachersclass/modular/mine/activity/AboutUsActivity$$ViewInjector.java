/*
 * Binds the seven views of AboutUsActivity's layout to the activity's fields, and clears them
 * again. inject looks up each id through the finder against the given source, casts the view to
 * the field's type and assigns it. reset nulls the same seven fields, so the two methods must list
 * the same fields.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

// Generated code from Butter Knife. Do not modify!
public class AboutUsActivity$$ViewInjector {
  /**
   * Each lookup is required: a missing id fails with the quoted field description instead of
   * leaving the field null. A view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.mine.activity.AboutUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_version_tv, "field 'tv_version'");
    target.tv_version = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_version_ll, "field 'll_version'");
    target.ll_version = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.about_new_tv, "field 'tv_new'");
    target.tv_new = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_score_ll, "field 'll_score'");
    target.ll_score = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.about_wechat_ll, "field 'll_wechat'");
    target.ll_wechat = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.about_feedback_ll, "field 'll_feedback'");
    target.ll_feedback = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.about_partner_ll, "field 'll_partner'");
    target.ll_partner = (LinearLayout) view;
  }

  /**
   * Clears every field that inject set, so the activity no longer holds references to its views.
   */
  public static void reset(com.drariza.teachersclass.modular.mine.activity.AboutUsActivity target) {
    target.tv_version = null;
    target.ll_version = null;
    target.tv_new = null;
    target.ll_score = null;
    target.ll_wechat = null;
    target.ll_feedback = null;
    target.ll_partner = null;
  }
}
