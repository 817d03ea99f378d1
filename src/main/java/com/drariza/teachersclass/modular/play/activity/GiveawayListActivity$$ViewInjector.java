/*
 * Copies the giveaway screen's recycler view from the layout into the activity's field in inject,
 * and clears that field in reset, so each view reference is set only while bound.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class GiveawayListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.play.activity.GiveawayListActivity target, Object source) {
    View view;
    
      // findRequiredView fails with the given field description when the giveaway_recycler view
      // cannot be found, instead of leaving recyclerView null.
      view = finder.findRequiredView(source, R.id.giveaway_recycler, "field 'recyclerView'");
      target.recyclerView = (android.support.v7.widget.RecyclerView) view;
      
  }

  public static void reset(com.drariza.teachersclass.modular.play.activity.GiveawayListActivity target) {
    target.recyclerView = null;
  }
}
