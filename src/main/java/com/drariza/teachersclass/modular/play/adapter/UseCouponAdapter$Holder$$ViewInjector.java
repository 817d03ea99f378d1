/*
 * Binds each row view of the coupon list to the matching UseCouponAdapter.Holder field by resource
 * id, and clears those fields again. inject fills the eight fields that Holder's display code
 * reads, and reset nulls the same eight.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class UseCouponAdapter$Holder$$ViewInjector
{
  /**
   * Each lookup goes through findRequiredView, which fails with the given field description if the
   * id is missing from source, so every field is non-null once this returns. The description
   * spells the field tv_rccess, as it is declared.
   */
  public static void inject(ButterKnife.Finder finder, final UseCouponAdapter.Holder target, Object source)
  {
    View view;
      view = finder.findRequiredView(source, R.id.use_coupon_title, "field 'tv_title'");
    target.tv_title = ((TextView)view);
      view = finder.findRequiredView(source, R.id.use_coupon_mark, "field 'tv_mark'");
    target.tv_mark = ((TextView)view);
      view = finder.findRequiredView(source, R.id.use_coupon_condition, "field 'tv_condition'");
    target.tv_condition = ((TextView)view);
      view = finder.findRequiredView(source, R.id.use_coupon_name, "field 'tv_name'");
    target.tv_name = ((TextView)view);
      view = finder.findRequiredView(source, R.id.use_coupon_range, "field 'tv_range'");
    target.tv_range = ((TextView)view);
      view = finder.findRequiredView(source, R.id.use_coupon_access, "field 'tv_rccess'");
    target.tv_rccess = ((TextView)view);
      view = finder.findRequiredView(source, R.id.use_coupon_validity, "field 'tv_validity'");
    target.tv_validity = ((TextView)view);
      view = finder.findRequiredView(source, R.id.use_coupon_ll, "field 'll_use'");
    target.ll_use = ((LinearLayout)view);
  }
  
  /**
   * Drops each view reference that inject set, field for field.
   */
  public static void reset(UseCouponAdapter.Holder target)
  {
    target.tv_title = null;
    target.tv_mark = null;
    target.tv_condition = null;
    target.tv_name = null;
    target.tv_range = null;
    target.tv_rccess = null;
    target.tv_validity = null;
    target.ll_use = null;
  }
}
