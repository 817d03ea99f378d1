/*
 * Connects MainActivity to its inflated layout. inject looks up each view by id, stores nine of
 * them in the activity's fields, and attaches click listeners that all forward to the single
 * onViewClicked method, which then branches on the view id. rel_main_center and iv_center_play are
 * both stored and clickable, while the five rel_main_* tab containers only receive listeners and
 * are never stored. reset nulls the nine stored fields but leaves the listeners on the views.
 */
package com.drariza.teachersclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a missing id fails the whole injection; the
     * description text names the field or method that needed the view, for that failure message.
     * Lookups run in a fixed order, and each result is cast to the declared field type.
     */
    public static void inject(final ButterKnife.Finder finder, final MainActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rel_main_center, "field 'rel_main_center' and method 'onViewClicked'");
        target.rel_main_center = (RelativeLayout) view;
        // The anonymous listener captures target, which is why the parameter is final; p0 is the
        // clicked view, so onViewClicked can tell the click sources apart by id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relContainer = (RelativeLayout) finder.findRequiredView(source, R.id.rel_container, "field 'relContainer'");
        view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
        target.ivHome = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_schedule, "field 'ivSchedule'");
        target.ivSchedule = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
        target.ivPlay = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
        target.ivMessage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_mine, "field 'ivMine'");
        target.ivMine = (ImageView) view;
        view = finder.findRequiredView(source, R.id.main_linear_bottom, "field 'mainLinearBottom'");
        target.mainLinearBottom = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_center_play, "field 'iv_center_play' and method 'onViewClicked'");
        target.iv_center_play = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views are bound for clicks only, so nothing is written to target.
        view = finder.findRequiredView(source, R.id.rel_main_home, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_main_schedule, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_main_play, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_main_msg, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_main_mine, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the stored references; nothing here removes the click listeners set in inject,
     * so they keep pointing at target.
     */
    public static void reset(MainActivity target) {
        target.rel_main_center = null;
        target.relContainer = null;
        target.ivHome = null;
        target.ivSchedule = null;
        target.ivPlay = null;
        target.ivMessage = null;
        target.ivMine = null;
        target.mainLinearBottom = null;
        target.iv_center_play = null;
    }
}
