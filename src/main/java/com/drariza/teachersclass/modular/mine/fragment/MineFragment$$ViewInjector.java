/*
 * Binds the views of MineFragment's layout to its package-visible fields, and clears those fields
 * again. inject looks up each id in source through the ButterKnife Finder, which demands that the
 * view exists, and casts the result to the field's type. reset nulls the same fields that inject
 * assigns. inject has to run before MineFragment reads any of these fields, and after reset every
 * one of them is null.
 */
package com.drariza.teachersclass.modular.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class MineFragment$$ViewInjector {
    /**
     * The text passed with each id names the target field, so a missing view is reported against
     * that field and binding stops at that step. A cast fails if the layout's view has a different
     * type; for example, mine_learnTime_rl must be a RelativeLayout and mine_heard_iv an
     * ImageView.
     */
    public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mine_learnTime_rl, "field 'rl_learnTime'");
        target.rl_learnTime = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.mine_edit_ll, "field 'll_edit'");
        target.ll_edit = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_concern_ll, "field 'll_concern'");
        target.ll_concern = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_VIP_ll, "field 'll_vip'");
        target.ll_vip = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_coupon_ll, "field 'll_coupon'");
        target.ll_coupon = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_redeem_ll, "field 'll_redeem'");
        target.ll_redeem = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_invite_ll, "field 'll_invite'");
        target.ll_invite = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_gift_ll, "field 'll_gift'");
        target.ll_gift = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_favorite_ll, "field 'll_favorite'");
        target.ll_favorite = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_order_ll, "field 'll_order'");
        target.ll_order = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_set_ll, "field 'll_seting'");
        target.ll_seting = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_about_ll, "field 'll_about'");
        target.ll_about = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.mine_heard_iv, "field 'iv_heard'");
        target.iv_heard = (ImageView) view;
        view = finder.findRequiredView(source, R.id.mine_bg_iv, "field 'iv_bg'");
        target.iv_bg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.mine_nickname_tv, "field 'tv_nickname'");
        target.tv_nickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.mine_coupon_count, "field 'tv_count'");
        target.tv_count = (TextView) view;
        // fakeStatusBar is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.fakeStatusBar = view;
        // This is the same required lookup and cast, written as one statement.
        target.mine_info_lay = (LinearLayout) finder.findRequiredView(source, R.id.mine_info_lay,"field 'mine_info_lay'");
    }

    /**
     * Nulls all eighteen fields that inject assigns, so the fragment keeps no view references. A
     * field added to inject needs a matching line here, or it will outlive the view.
     */
    public static void reset(MineFragment target) {
        target.rl_learnTime = null;
        target.ll_edit = null;
        target.ll_concern = null;
        target.ll_vip = null;
        target.ll_coupon = null;
        target.ll_redeem = null;
        target.ll_invite = null;
        target.ll_gift = null;
        target.ll_favorite = null;
        target.ll_order = null;
        target.ll_seting = null;
        target.ll_about = null;
        target.iv_heard = null;
        target.iv_bg = null;
        target.tv_nickname = null;
        target.tv_count = null;
        target.fakeStatusBar = null;
        target.mine_info_lay = null;
    }
}
