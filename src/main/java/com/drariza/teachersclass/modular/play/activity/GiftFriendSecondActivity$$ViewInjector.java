/*
 * Binds the four view fields of GiftFriendSecondActivity: the message box, its length label, and
 * the WeChat friend and timeline rows. inject resolves each id through the Finder and casts the
 * view; reset sets the same fields back to null.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class GiftFriendSecondActivity$$ViewInjector {
  /**
   * All four ids must exist in the source, since each lookup uses findRequiredView.
   */
  public static void inject(ButterKnife.Finder finder, final GiftFriendSecondActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_msg_et, "field 'et_msg'");
    target.et_msg = (EditText) view;
    view = finder.findRequiredView(source, R.id.gift_msg_length, "field 'tv_length'");
    target.tv_length = (TextView) view;
    view = finder.findRequiredView(source, R.id.gift_msg_wechat, "field 'll_weChat'");
    target.ll_weChat = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gift_msg_Timeline, "field 'll_timeline'");
    target.ll_timeline = (LinearLayout) view;
  }

  public static void reset(GiftFriendSecondActivity target) {
    target.et_msg = null;
    target.tv_length = null;
    target.ll_weChat = null;
    target.ll_timeline = null;
  }
}
