/*
 * Binds the views of a CourseInfoFragment. inject looks up each required view by its id in source
 * through the finder and casts it into the matching field, and reset sets all nine fields back to
 * null. The quoted text passed with each id names the target field for the finder.
 */
package com.drariza.teachersclass.modular.play.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

public class CourseInfoFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CourseInfoFragment target, Object source) {
        View view;
        // Each cast must match the view type declared in the layout for that id, or a
        // ClassCastException is thrown here.
        view = finder.findRequiredView(source, R.id.gift_course_discount, "field 'iv_discount'");
        target.iv_discount = (ImageView) view;

        view = finder.findRequiredView(source, R.id.gift_course_cover, "field 'iv_cover'");
        target.iv_cover = (ImageView) view;

        view = finder.findRequiredView(source, R.id.gift_course_name, "field 'tv_name'");
        target.tv_name = (TextView) view;

        view = finder.findRequiredView(source, R.id.gift_course_state, "field 'tv_state'");
        target.tv_state = (TextView) view;

        view = finder.findRequiredView(source, R.id.gift_course_line, "field 'line_state'");
        target.line_state = (View) view;

        view = finder.findRequiredView(source, R.id.gift_course_count, "field 'tv_count'");
        target.tv_count = (TextView) view;

        view = finder.findRequiredView(source, R.id.gift_course_author, "field 'tv_author'");
        target.tv_author = (TextView) view;

        view = finder.findRequiredView(source, R.id.gift_course_costPrice, "field 'tv_costPrice'");
        target.tv_costPrice = (TextView) view;

        view = finder.findRequiredView(source, R.id.gift_course_price, "field 'tv_price'");
        target.tv_price = (TextView) view;
    }

    /**
     * Clearing the fields drops the fragment's references to its views; any use of these fields
     * after reset finds null.
     */
    public static void reset(CourseInfoFragment target) {
        target.iv_discount = null;
        target.iv_cover = null;
        target.tv_name = null;
        target.tv_state = null;
        target.line_state = null;
        target.tv_count = null;
        target.tv_author = null;
        target.tv_costPrice = null;
        target.tv_price = null;
    }
}
