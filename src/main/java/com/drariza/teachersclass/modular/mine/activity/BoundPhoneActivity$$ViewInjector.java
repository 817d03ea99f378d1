/*
 * Binds BoundPhoneActivity's phone label and change button to its fields, each through a required
 * lookup and a cast. reset nulls both fields again.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

// Generated code from Butter Knife. Do not modify!
public class BoundPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.mine.activity.BoundPhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bound_phone_tv, "field 'tv_phone'");
    target.tv_phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.bound_change_btn, "field 'btn_change'");
    target.btn_change = (Button) view;
  }

  public static void reset(com.drariza.teachersclass.modular.mine.activity.BoundPhoneActivity target) {
    target.tv_phone = null;
    target.btn_change = null;
  }
}
