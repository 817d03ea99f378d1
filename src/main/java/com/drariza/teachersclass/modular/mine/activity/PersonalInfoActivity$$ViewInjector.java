/*
 * Binds the personal-info screen's layout views to the fields of a PersonalInfoActivity, and
 * clears them again. inject looks up each view by its resource id in the given source, casts it to
 * the field's widget type and stores it on the target. reset sets the same eleven fields back to
 * null. The two methods must stay in step, so every field that inject assigns is also one that
 * reset clears.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class PersonalInfoActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a missing id fails with the quoted field
     * description instead of leaving the field null. A view of a different widget class fails at
     * the cast with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final PersonalInfoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.personal_nickname_ll, "field 'll_nickname'");
        target.ll_nickname = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.personal_sex_ll, "field 'll_sex'");
        target.ll_sex = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.personal_birth_ll, "field 'll_birth'");
        target.ll_birth = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.personal_address_ll, "field 'll_address'");
        target.ll_address = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.personal_phone_ll, "field 'll_phone'");
        target.ll_phone = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.personal_head_iv, "field 'iv_head'");
        target.iv_head = (ImageView) view;
        view = finder.findRequiredView(source, R.id.personal_nickname_tv, "field 'tv_nickname'");
        target.tv_nickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.personal_sex_tv, "field 'tv_sex'");
        target.tv_sex = (TextView) view;
        view = finder.findRequiredView(source, R.id.personal_birth_tv, "field 'tv_birth'");
        target.tv_birth = (TextView) view;
        view = finder.findRequiredView(source, R.id.personal_address_tv, "field 'tv_address'");
        target.tv_address = (TextView) view;
        view = finder.findRequiredView(source, R.id.personal_phone_tv, "field 'tv_phone'");
        target.tv_phone = (TextView) view;
    }

    /**
     * Drops the target's references to the bound views so it no longer holds them after it is done
     * with the layout.
     */
    public static void reset(PersonalInfoActivity target) {
        target.ll_nickname = null;
        target.ll_sex = null;
        target.ll_birth = null;
        target.ll_address = null;
        target.ll_phone = null;
        target.iv_head = null;
        target.tv_nickname = null;
        target.tv_sex = null;
        target.tv_birth = null;
        target.tv_address = null;
        target.tv_phone = null;
    }
}
