/*
 * Binds the twelve views of DailyCaseActivity's layout into its fields, and hooks the left and
 * right title-bar containers to its onViewsClicked handler. reset clears the same fields.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

public class DailyCaseActivity$$ViewInjector {
    /**
     * Each lookup passes findRequiredView a description naming the field, and the method where one
     * is bound, so a missing id can be reported by name. Each result is cast to the field's
     * declared type.
     */
    public static void inject(ButterKnife.Finder finder, final DailyCaseActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.itemSearchLay, "field 'itemSearchLay'");
        target.itemSearchLay = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'");
        target.leftIv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
        target.leftTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.left_ll, "field 'leftLl' and method 'onViewsClicked'");
        target.leftLl = (LinearLayout) view;
        // The listener passes the clicked view on unchanged, so onViewsClicked can tell left_ll
        // from right_ll by its id. Both containers share that one handler.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
        target.rightTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
        target.rightIv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.right_ll, "field 'rightLl' and method 'onViewsClicked'");
        target.rightLl = (LinearLayout) view;
        // This is the second binding to onViewsClicked; the right container's clicks open the
        // search layout rather than closing the screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
        target.springView = (SpringView) view;
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.loadingLayout = (LoadingLayout) view;
        view = finder.findRequiredView(source, R.id.itemNormalLay, "field 'itemNormalLay'");
        target.itemNormalLay = (LinearLayout) view;
    }

    /**
     * Only the twelve view fields are nulled. The click listeners set in inject stay attached to
     * the views themselves.
     */
    public static void reset(DailyCaseActivity target) {
        target.itemSearchLay = null;
        target.leftIv = null;
        target.leftTv = null;
        target.leftLl = null;
        target.tvTitle = null;
        target.rightTv = null;
        target.rightIv = null;
        target.rightLl = null;
        target.recyclerView = null;
        target.springView = null;
        target.loadingLayout = null;
        target.itemNormalLay = null;
    }
}
