/*
 * Looks up the banner view that the banner holder needs by its resource id, casts it to a
 * BGABanner and stores it in the holder; reset clears that reference.
 */
package com.drariza.teachersclass.modular.home.adapter.columns;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drariza.teachersclass.R;

public class ColumnsBannerDelegate$BannerViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ColumnsBannerDelegate.BannerViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.column_banner, "field 'columnBanner'");
    target.columnBanner = ((BGABanner)view);
  }
  
  public static void reset(ColumnsBannerDelegate.BannerViewHolder target)
  {
    target.columnBanner = null;
  }
}
