/*
 * Binds CategoriesActivity's annotated view fields to views in its layout and later clears them.
 * inject looks up each id through the ButterKnife finder, casts the view to the field's type and
 * stores it on the activity. The back and search-home containers also get click listeners that
 * forward to the activity's setViewClick. reset sets every bound field back to null, so it pairs
 * with an earlier inject on the same target.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.QMUITabSegment;

public class CategoriesActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.drariza.teachersclass.modular.home.activity.CategoriesActivity target, Object source) {
    View view;
    // The description string names the field, and any bound method, for the error reported when
    // the id is not found in source.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'setViewClick'");
    target.llBack = (LinearLayout) view;
    // The listener passes the clicked view itself, so setViewClick tells the two clickable
    // containers apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.setViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_search_home, "field 'tvSearchHome'");
    target.tvSearchHome = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_search_home, "field 'llSearchHome' and method 'setViewClick'");
    target.llSearchHome = (LinearLayout) view;
    // Same forwarding as for ll_back; both ids arrive at the one handler method.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.setViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'llSubmit'");
    target.llSubmit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
    // vDivide is declared as a plain View, so no cast is needed.
    target.vDivide = view;
    view = finder.findRequiredView(source, R.id.rl_title_root, "field 'rlTitleRoot'");
    target.rlTitleRoot = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_tab, "field 'textTab'");
    target.textTab = (QMUITabSegment) view;
    view = finder.findRequiredView(source, R.id.text_tab_viewpager, "field 'textTabViewpager'");
    target.textTabViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'");
    target.tabContainer = (LinearLayout) view;
  }

  /**
   * Only the fields are cleared; the click listeners attached during inject stay on their views.
   */
  public static void reset(com.drariza.teachersclass.modular.home.activity.CategoriesActivity target) {
    target.ivBack = null;
    target.llBack = null;
    target.llSearch = null;
    target.tvSearchHome = null;
    target.llSearchHome = null;
    target.tvSubmit = null;
    target.llSubmit = null;
    target.vDivide = null;
    target.rlTitleRoot = null;
    target.textTab = null;
    target.textTabViewpager = null;
    target.tabContainer = null;
  }
}
