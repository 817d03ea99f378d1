/*
 * Binds the views of a SeriesLessonFragment layout to its fields and clears them again. inject
 * looks up each id in source through the finder, casts the found view to the field's type and
 * stores it on the target. The play-record row also gets a click listener that forwards the
 * clicked view to the fragment's ViewOnclick. reset nulls the same six fields, so it pairs with an
 * earlier inject once those views are no longer in use.
 */
package com.drariza.teachersclass.modular.play.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.widget.MyRecyclerView;
import com.drariza.teachersclass.widget.LoadingLayout;

public class SeriesLessonFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SeriesLessonFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sublesson_loading, "field 'sublesson_loading'");
        target.sublesson_loading = (LoadingLayout) view;
        view = finder.findRequiredView(source, R.id.ordinary_lv, "field 'ordinary_lv'");
        target.ordinary_lv = (MyRecyclerView) view;
        view = finder.findRequiredView(source, R.id.series_lv, "field 'series_lv'");
        target.series_lv = (MyRecyclerView) view;
        view = finder.findRequiredView(source, R.id.sub_lv, "field 'sub_lv'");
        target.sub_lv = (MyRecyclerView) view;
        // This one lookup serves both the field assignment and the click binding below, which is
        // why the description names the field and the method together.
        view = finder.findRequiredView(source, R.id.playrecord_ll, "field 'playrecord_ll' and method 'ViewOnclick'");
        target.playrecord_ll = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {

                        target.ViewOnclick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.playrecord_tv, "field 'playrecord_tv'");
        target.playrecord_tv = (TextView) view;
    }

    /**
     * Only the field references are dropped here; the click listener set in inject stays on the
     * view.
     */
    public static void reset(SeriesLessonFragment target) {
        target.sublesson_loading = null;
        target.ordinary_lv = null;
        target.series_lv = null;
        target.sub_lv = null;
        target.playrecord_ll = null;
        target.playrecord_tv = null;
    }
}
