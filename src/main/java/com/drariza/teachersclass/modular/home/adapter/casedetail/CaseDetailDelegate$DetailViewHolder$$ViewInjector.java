/*
 * Binds the eight view fields of a CaseDetailDelegate.DetailViewHolder to the views of an inflated
 * question row, and clears them again. inject has to run before the delegate reads any field, and
 * reset sets each one back to null.
 */
package com.drariza.teachersclass.modular.home.adapter.casedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class CaseDetailDelegate$DetailViewHolder$$ViewInjector {
  /**
   * Every field is looked up by id in source through the finder and cast to its declared type. A
   * layout that lacks one of these ids, or holds a different view class under it, therefore fails
   * here rather than later during a bind.
   */
  public static void inject(ButterKnife.Finder finder, final CaseDetailDelegate.DetailViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemAskTitle, "field 'itemAskTitle'");
    target.itemAskTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemContentText, "field 'itemContentText'");
    target.itemContentText = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemAskImageParent, "field 'itemAskImageParent'");
    target.itemAskImageParent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.itemAskImage, "field 'itemAskImage'");
    target.itemAskImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.itemAskReadCount, "field 'itemAskReadCount'");
    target.itemAskReadCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemAskTime, "field 'itemAskTime'");
    target.itemAskTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemContentLay, "field 'itemContentLay'");
    target.itemContentLay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.itemAskLay, "field 'itemAskLay'");
    target.itemAskLay = (LinearLayout) view;
  }

  /**
   * Releases the holder's references to all eight views of the row.
   */
  public static void reset(CaseDetailDelegate.DetailViewHolder target) {
    target.itemAskTitle = null;
    target.itemContentText = null;
    target.itemAskImageParent = null;
    target.itemAskImage = null;
    target.itemAskReadCount = null;
    target.itemAskTime = null;
    target.itemContentLay = null;
    target.itemAskLay = null;
  }
}
