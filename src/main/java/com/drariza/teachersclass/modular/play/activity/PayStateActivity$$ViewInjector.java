/*
 * Copies the payment result screen's state image, state text and action button from the layout
 * into the activity's fields, and reset sets those fields back to null.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class PayStateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.play.activity.PayStateActivity target, Object source) {
    View view;
    
      // Each lookup fails with the named field when its id is absent from the layout, so a missing
      // view is reported here rather than surfacing later as a null field.
      view = finder.findRequiredView(source, R.id.pay_state_iv, "field 'iv_state'");
      target.iv_state = (android.widget.ImageView) view;
      
      view = finder.findRequiredView(source, R.id.pay_state_tv, "field 'tv_state'");
      target.tv_state = (android.widget.TextView) view;
      
      view = finder.findRequiredView(source, R.id.pay_state_btn, "field 'btn'");
      target.btn = (android.widget.Button) view;
      
  }

  public static void reset(com.drariza.teachersclass.modular.play.activity.PayStateActivity target) {
    target.iv_state = null;
    target.tv_state = null;
    target.btn = null;
  }
}
