/*
 * Binds the result list, its pull-to-refresh container and the loading layout of a
 * SearchResultFragment to its fields. reset sets all three back to null. The fragment calls these
 * through ButterKnife in onCreateView and onDestroyView. Its response callbacks test loadingView
 * for null to notice that reset has run.
 */
package com.drariza.teachersclass.modular.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

public class SearchResultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchResultFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_home_search, "field 'rcvHomeSearch'");
    target.rcvHomeSearch = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
    target.springView = (SpringView) view;
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingView'");
    target.loadingView = (LoadingLayout) view;
  }

  public static void reset(SearchResultFragment target) {
    target.rcvHomeSearch = null;
    target.springView = null;
    target.loadingView = null;
  }
}
