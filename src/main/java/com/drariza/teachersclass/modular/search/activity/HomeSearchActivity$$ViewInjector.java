/*
 * Binds the views of the search screen's layout to the fields of a HomeSearchActivity, and later
 * clears those fields. inject looks up each resource id through the given Finder on the source,
 * casts the view to the field's type and assigns it. reset sets the same fourteen fields back to
 * null. HomeSearchActivity calls ButterKnife.inject in onCreate before findViews, so every field
 * is filled before any of them is used.
 */
package com.drariza.teachersclass.modular.search.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.google.android.flexbox.FlexboxLayout;

public class HomeSearchActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these ids makes
   * binding fail at that lookup instead of leaving the field null. The quoted text names the field
   * and is used when reporting that failure.
   */
  public static void inject(ButterKnife.Finder finder, final HomeSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_search_home, "field 'tvSearchHome'");
    target.tvSearchHome = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_search_home, "field 'llSearchHome'");
    target.llSearchHome = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'llSubmit'");
    target.llSubmit = (LinearLayout) view;
    // Here and in the next lookups the field name differs from the id (fb_layout becomes
    // flexboxLayout, rcv_history becomes recyclerView), so the message text names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.fb_layout, "field 'flexboxLayout'");
    target.flexboxLayout = (FlexboxLayout) view;
    view = finder.findRequiredView(source, R.id.rcv_history, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.itemClear, "field 'itemClear'");
    target.itemClear = (TextView) view;
    // The divider is stored as a plain View, so this assignment needs no cast.
    view = finder.findRequiredView(source, R.id.itemDivide, "field 'divide'");
    target.divide = view;
    view = finder.findRequiredView(source, R.id.ll_search_history, "field 'llSearchHistory'");
    target.llSearchHistory = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_hot_search, "field 'llHotSearch'");
    target.llHotSearch = (LinearLayout) view;
  }

  /**
   * Nulls all fourteen bound fields so the activity no longer holds its views. Listeners already
   * attached to those views are left as they are.
   */
  public static void reset(HomeSearchActivity target) {
    target.ivBack = null;
    target.llBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvSearchHome = null;
    target.llSearchHome = null;
    target.tvSubmit = null;
    target.llSubmit = null;
    target.flexboxLayout = null;
    target.recyclerView = null;
    target.itemClear = null;
    target.divide = null;
    target.llSearchHistory = null;
    target.llHotSearch = null;
  }
}
