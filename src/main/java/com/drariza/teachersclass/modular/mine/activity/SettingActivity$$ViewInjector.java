/*
 * Binds SettingActivity's four views onto its fields by id, casting each lookup to the field's
 * widget type. reset nulls the same four fields.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_a3G_iv, "field 'iv_a3G'");
    target.iv_a3G = (ImageView) view;
    view = finder.findRequiredView(source, R.id.setting_cache_tv, "field 'tv_cache'");
    target.tv_cache = (TextView) view;
    view = finder.findRequiredView(source, R.id.setting_clear_ll, "field 'll_clear'");
    target.ll_clear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.setting_loginout_btn, "field 'btn_loginout'");
    target.btn_loginout = (Button) view;
  }

  /**
   * After reset, inject must run again before the activity reads any of these fields.
   */
  public static void reset(SettingActivity target) {
    target.iv_a3G = null;
    target.tv_cache = null;
    target.ll_clear = null;
    target.btn_loginout = null;
  }
}
