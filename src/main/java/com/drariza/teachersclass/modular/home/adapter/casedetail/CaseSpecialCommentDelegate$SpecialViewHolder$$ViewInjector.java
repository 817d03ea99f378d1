/*
 * Binds and clears the four view fields of a CaseSpecialCommentDelegate.SpecialViewHolder for an
 * inflated answer row.
 */
package com.drariza.teachersclass.modular.home.adapter.casedetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class CaseSpecialCommentDelegate$SpecialViewHolder$$ViewInjector {
  /**
   * Looks up each view by id in source and casts it to the field's type. A missing id or a wrong
   * view class fails right here.
   */
  public static void inject(ButterKnife.Finder finder, final CaseSpecialCommentDelegate.SpecialViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemAnswer, "field 'itemAnswer'");
    target.itemAnswer = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemAnswerContent, "field 'itemAnswerContent'");
    target.itemAnswerContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemNoAnswerContent, "field 'itemNoAnswerContent'");
    target.itemNoAnswerContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemAnswerLay, "field 'itemAnswerLay'");
    target.itemAnswerLay = (LinearLayout) view;
  }

  /**
   * Sets all four fields back to null.
   */
  public static void reset(CaseSpecialCommentDelegate.SpecialViewHolder target) {
    target.itemAnswer = null;
    target.itemAnswerContent = null;
    target.itemNoAnswerContent = null;
    target.itemAnswerLay = null;
  }
}
