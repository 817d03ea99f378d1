/*
 * Generated ButterKnife binder for NoticeFragment: inject looks up the loading layout, the
 * SpringView and the RecyclerView by id in the given source and stores them in the fragment's
 * fields. reset clears those same three fields.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

public class NoticeFragment$$ViewInjector {
  /**
   * findRequiredView throws instead of returning null when an id is absent, so each field is
   * non-null after this returns.
   */
  public static void inject(ButterKnife.Finder finder, final NoticeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fram_notice_loading, "field 'fram_notice_loading'");
    target.fram_notice_loading = (LoadingLayout) view;
    view = finder.findRequiredView(source, R.id.fram_notice_spv, "field 'fram_notice_spv'");
    target.fram_notice_spv = (SpringView) view;
    view = finder.findRequiredView(source, R.id.fram_notice_rv, "field 'fram_notice_rv'");
    target.fram_notice_rv = (RecyclerView) view;
  }

  /**
   * Drops the view references, for example when the fragment's views go away, so the fragment no
   * longer holds them.
   */
  public static void reset(NoticeFragment target) {
    target.fram_notice_loading = null;
    target.fram_notice_spv = null;
    target.fram_notice_rv = null;
  }
}
