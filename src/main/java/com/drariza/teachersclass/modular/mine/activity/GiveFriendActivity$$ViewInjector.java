/*
 * Binds GiveFriendActivity's seven view fields to the views in its layout, and clears them again.
 * inject asks the finder for each required view by resource ID within source, casts it to the
 * field's widget type and stores it on target. The quoted field name is what the finder reports if
 * a view is absent. reset sets the same seven fields back to null, so the views must be bound
 * again before use.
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

public class GiveFriendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GiveFriendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.give_friend_et, "field 'et_msg'");
    target.et_msg = (EditText) view;
    view = finder.findRequiredView(source, R.id.give_friend_length, "field 'tv_length'");
    target.tv_length = (TextView) view;
    view = finder.findRequiredView(source, R.id.give_friend_info, "field 'll_info'");
    target.ll_info = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.give_friend_avatar, "field 'iv_friendAvatar'");
    target.iv_friendAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.give_friend_name, "field 'tv_friendName'");
    target.tv_friendName = (TextView) view;
    view = finder.findRequiredView(source, R.id.give_friend_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.give_friend_btn, "field 'btn_give'");
    target.btn_give = (Button) view;
  }

  public static void reset(GiveFriendActivity target) {
    target.et_msg = null;
    target.tv_length = null;
    target.ll_info = null;
    target.iv_friendAvatar = null;
    target.tv_friendName = null;
    target.tv_time = null;
    target.btn_give = null;
  }
}
