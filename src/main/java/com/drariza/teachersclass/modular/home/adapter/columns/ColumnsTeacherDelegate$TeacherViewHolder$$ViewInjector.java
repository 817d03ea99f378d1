/*
 * Looks up every view that the teacher row holder needs by resource id and assigns it to the
 * holder's matching field. inject runs in the holder's constructor. reset sets each of those
 * fields back to null.
 */
package com.drariza.teachersclass.modular.home.adapter.columns;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.FollowText;
import com.drariza.teachersclass.widget.RoundImageView;

public class ColumnsTeacherDelegate$TeacherViewHolder$$ViewInjector
{
  /**
   * Each lookup is required, so ButterKnife fails with the given field description when the row
   * layout lacks that id; each view is cast to its field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, ColumnsTeacherDelegate.TeacherViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.itemImage, "field 'itemImage'");
    target.itemImage = ((RoundImageView)view);
    view = finder.findRequiredView(source, R.id.itemImageParent, "field 'itemImageParent'");
    target.itemImageParent = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'");
    target.itemTitle = ((TextView)view);
    view = finder.findRequiredView(source, R.id.itemDesc, "field 'itemDesc'");
    target.itemDesc = ((TextView)view);
    view = finder.findRequiredView(source, R.id.itemFollowText, "field 'itemFollowText'");
    target.itemFollowText = ((FollowText)view);
    view = finder.findRequiredView(source, R.id.itemFollowNum, "field 'itemFollowNum'");
    target.itemFollowNum = ((TextView)view);
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = ((RelativeLayout)view);
    // The divider is kept as a plain View, so no cast is applied.
    view = finder.findRequiredView(source, R.id.searchResultDivide, "field 'searchResultDivide'");
    target.searchResultDivide = view;
  }
  
  /**
   * Clears every reference set by inject, so the holder no longer points at its views.
   */
  public static void reset(ColumnsTeacherDelegate.TeacherViewHolder target)
  {
    target.itemImage = null;
    target.itemImageParent = null;
    target.itemTitle = null;
    target.itemDesc = null;
    target.itemFollowText = null;
    target.itemFollowNum = null;
    target.rlContent = null;
    target.searchResultDivide = null;
  }
}
