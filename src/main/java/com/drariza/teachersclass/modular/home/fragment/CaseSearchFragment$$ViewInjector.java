/*
 * Binds nine views of a CaseSearchFragment's layout to its fields by resource id through the
 * ButterKnife finder, and routes clicks on the back area and the search text to the fragment's
 * onViewClicked. inject must run once the layout is inflated and before the fragment touches those
 * fields; reset nulls the same nine fields when the view goes away.
 */
package com.drariza.teachersclass.modular.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.search.widget.ClearEditText;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

public class CaseSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CaseSearchFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description when source lacks the id, so every id
    // below must exist in the layout.
    view = finder.findRequiredView(source, R.id.itemSearchBackLay, "field 'itemSearchBackLay' and method 'onViewClicked'");
    target.itemSearchBackLay = (RelativeLayout) view;
    // The clicked view is passed through so onViewClicked can tell the two click sources apart by
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.itemSearchBack = (ImageView) finder.findRequiredView(source, R.id.itemSearchBack, "field 'itemSearchBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.itemSearchText, "field 'itemSearchText' and method 'onViewClicked'");
    target.itemSearchText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.itemSearchDivide, "field 'itemSearchDivide'");
    // Stored as a plain View with no cast, matching the field's type.
    target.itemSearchDivide = view;
    view = finder.findRequiredView(source, R.id.searchRecyclerView, "field 'searchRecyclerView'");
    target.searchRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.searchSpringView, "field 'searchSpringView'");
    target.searchSpringView = (SpringView) view;
    view = finder.findRequiredView(source, R.id.searchLoadingLayout, "field 'searchLoadingLayout'");
    target.searchLoadingLayout = (LoadingLayout) view;
  }

  /**
   * Clearing each reference lets the fragment outlive its view without holding it, which is why
   * the fragment's search callback checks for null.
   */
  public static void reset(CaseSearchFragment target) {
    target.itemSearchBackLay = null;
    target.itemSearchBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.itemSearchText = null;
    target.itemSearchDivide = null;
    target.searchRecyclerView = null;
    target.searchSpringView = null;
    target.searchLoadingLayout = null;
  }
}
