/*
 * Wires each view of a follow-list row into the matching field of ConcernAdapter.concernHolder,
 * and clears those fields again. inject looks up seven ids with ButterKnife's Finder and casts
 * each result to the field's type. findRequiredView fails when an id is absent, so
 * concern_item_layout must contain all seven. reset nulls the same seven fields so the holder
 * stops referencing its views.
 */
package com.drariza.teachersclass.modular.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class ConcernAdapter$concernHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConcernAdapter.concernHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.concern_item_head, "field 'iv_head'");
    target.iv_head = (ImageView) view;
    view = finder.findRequiredView(source, R.id.concern_item_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.concern_item_count, "field 'tv_count'");
    target.tv_count = (TextView) view;
    view = finder.findRequiredView(source, R.id.concern_item_brief, "field 'tv_brief'");
    target.tv_brief = (TextView) view;
    view = finder.findRequiredView(source, R.id.concern_item_already, "field 'll_concern'");
    target.ll_concern = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.concern_item_tv, "field 'tv_concern'");
    target.tv_concern = (TextView) view;
    view = finder.findRequiredView(source, R.id.concern_item_line, "field 'line'");
    // The divider keeps the plain View type, so it needs no cast.
    target.line = view;
  }

  public static void reset(ConcernAdapter.concernHolder target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_count = null;
    target.tv_brief = null;
    target.ll_concern = null;
    target.tv_concern = null;
    target.line = null;
  }
}
