/*
 * Binds InviteFriendsActivity's four view fields to the views in its layout by resource ID,
 * casting each to its widget type; reset sets the same four fields back to null. Each lookup goes
 * through findRequiredView, and the quoted field name is what the finder reports when a view is
 * missing.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class InviteFriendsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InviteFriendsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_number_tv, "field 'tv_number'");
    target.tv_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.invite_coupons_tv, "field 'tv_coupons'");
    target.tv_coupons = (TextView) view;
    view = finder.findRequiredView(source, R.id.invite_lookup_tv, "field 'tv_lookup'");
    target.tv_lookup = (TextView) view;
    view = finder.findRequiredView(source, R.id.invite_submit, "field 'btn_submit'");
    target.btn_submit = (Button) view;
  }

  public static void reset(InviteFriendsActivity target) {
    target.tv_number = null;
    target.tv_coupons = null;
    target.tv_lookup = null;
    target.btn_submit = null;
  }
}
