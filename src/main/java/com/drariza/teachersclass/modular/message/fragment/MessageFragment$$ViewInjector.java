/*
 * Connects MessageFragment to its tab bar, pager and status-bar spacer view by id, and clears
 * them. The spacer is kept as a plain View, so it needs no cast. reset nulls all three fields.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class MessageFragment$$ViewInjector {
  /**
   * A missing id stops injection here, and the error message names the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.message.fragment.MessageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_tab, "field 'message_tab'");
    target.message_tab = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.message_vp, "field 'message_vp'");
    target.message_vp = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
  }

  public static void reset(com.drariza.teachersclass.modular.message.fragment.MessageFragment target) {
    target.message_tab = null;
    target.message_vp = null;
    target.fakeStatusBar = null;
  }
}
