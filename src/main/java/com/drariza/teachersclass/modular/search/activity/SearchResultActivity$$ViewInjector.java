/*
 * Binds the seven views of the search result layout to the fields of a SearchResultActivity and
 * later sets them back to null. inject looks up each id through the Finder, casts the view and
 * assigns it, and reset clears the same fields.
 */
package com.drariza.teachersclass.modular.search.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.QMUITabSegment;

public class SearchResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
    target.vDivide = view;
    view = finder.findRequiredView(source, R.id.rl_title_root, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_search_home, "field 'tvSearchHome'");
    target.tvSearchHome = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_search_home, "field 'llSearchHome'");
    target.llSearchHome = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_tab, "field 'textTab'");
    // text_tab must be a QMUITabSegment and text_tab_viewpager a ViewPager in the layout, or these
    // casts fail.
    target.textTab = (QMUITabSegment) view;
    view = finder.findRequiredView(source, R.id.text_tab_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  /**
   * Nulls each bound field; listeners already set on the views stay attached.
   */
  public static void reset(SearchResultActivity target) {
    target.vDivide = null;
    target.titleLayout = null;
    target.llBack = null;
    target.tvSearchHome = null;
    target.llSearchHome = null;
    target.textTab = null;
    target.viewPager = null;
  }
}
