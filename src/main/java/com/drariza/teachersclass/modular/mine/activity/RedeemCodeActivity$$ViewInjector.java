/*
 * Binds the redeem-code screen's input field, submit button and hint text to a RedeemCodeActivity
 * by resource id, and clears them again in reset. findRequiredView fails with the quoted field
 * description when an id is missing. Each cast fails if the layout holds a different widget type.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class RedeemCodeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RedeemCodeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.redeem_code_et, "field 'et_code'");
        target.et_code = (EditText) view;
        view = finder.findRequiredView(source, R.id.redeem_code_submit, "field 'btn_submit'");
        target.btn_submit = (Button) view;
        view = finder.findRequiredView(source, R.id.redeem_code_hint, "field 'tv_hint'");
        target.tv_hint = (TextView) view;
    }

    public static void reset(RedeemCodeActivity target) {
        target.et_code = null;
        target.btn_submit = null;
        target.tv_hint = null;
    }
}
