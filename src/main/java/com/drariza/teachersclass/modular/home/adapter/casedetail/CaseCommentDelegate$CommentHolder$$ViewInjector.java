/*
 * Binds the seven view fields of a CaseCommentDelegate.CommentHolder to the views of an inflated
 * comment row, and clears them again. inject has to run before the delegate reads any of those
 * fields, and reset sets each one back to null.
 */
package com.drariza.teachersclass.modular.home.adapter.casedetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.widget.comments.CommentItemListView;
import com.drariza.teachersclass.widget.RoundImageView;

public class CaseCommentDelegate$CommentHolder$$ViewInjector {
  /**
   * Each field is found by resource id inside source through the finder, then cast to its declared
   * type. If an id is missing, findRequiredView fails and reports the quoted field text. If the
   * view under an id has another class, the cast fails instead.
   */
  public static void inject(ButterKnife.Finder finder, final CaseCommentDelegate.CommentHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemTypeLay, "field 'itemTypeLay'");
    target.itemTypeLay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.itemCommentAvatar, "field 'itemCommentAvatar'");
    target.itemCommentAvatar = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.itemUserName, "field 'itemUserName'");
    target.itemUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemSendTime, "field 'itemSendTime'");
    target.itemSendTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemCommentContent, "field 'itemCommentContent'");
    target.itemCommentContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemSubCommentList, "field 'itemSubCommentList'");
    target.itemSubCommentList = (CommentItemListView) view;
    view = finder.findRequiredView(source, R.id.itemCommentLay, "field 'itemCommentLay'");
    target.itemCommentLay = (LinearLayout) view;
  }

  /**
   * Drops the holder's references to the row's views, so every field the delegate reads is null
   * after this call.
   */
  public static void reset(CaseCommentDelegate.CommentHolder target) {
    target.itemTypeLay = null;
    target.itemCommentAvatar = null;
    target.itemUserName = null;
    target.itemSendTime = null;
    target.itemCommentContent = null;
    target.itemSubCommentList = null;
    target.itemCommentLay = null;
  }
}
