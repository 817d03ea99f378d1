/*
 * Binds the views of DailyCaseDetailActivity's layout to its fields and wires their clicks, in the
 * static inject/reset form that ButterKnife's Finder drives. inject looks up each id in source,
 * casts it to the field's type and stores it on target. Four of the views (left_ll,
 * itemWriteCommentsLay, commentCountLay, likeLay) also get a listener that forwards the clicked
 * view to target.onViewClicked. reset nulls the same fifteen fields that inject fills, so the
 * activity stops holding the views.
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

public class DailyCaseDetailActivity$$ViewInjector {
    /**
     * target is final because every anonymous listener below captures it. The local view is reused
     * for each lookup, so each listener is attached right after its field is assigned and before
     * view is overwritten. A missing id makes findRequiredView fail, and a view of another class
     * fails the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.home.activity.DailyCaseDetailActivity target, Object source) {
        View view;
        // The description string is only used to name the field and method in the failure message
        // when the id is absent from source.
        view = finder.findRequiredView(source, R.id.left_ll, "field 'leftLl' and method 'onViewClicked'");
        target.leftLl = (LinearLayout) view;
        // The listener passes the clicked view itself, so onViewClicked can tell the four bound
        // views apart by switching on getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
        target.springView = (SpringView) view;
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.loadingLayout = (LoadingLayout) view;
        view = finder.findRequiredView(source, R.id.tv_search_home, "field 'tvSearchHome'");
        target.tvSearchHome = (TextView) view;
        view = finder.findRequiredView(source, R.id.itemWriteCommentsLay, "field 'itemWriteCommentsLay' and method 'onViewClicked'");
        target.itemWriteCommentsLay = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.commentCountLay, "field 'commentCountLay' and method 'onViewClicked'");
        target.commentCountLay = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.itemReviewCount, "field 'itemReviewCount'");
        target.itemReviewCount = (TextView) view;
        // The activity replaces this listener with its own NoRepeatClickListener once the case
        // detail has loaded, so this one only handles taps made before that.
        view = finder.findRequiredView(source, R.id.likeLay, "field 'likeLay' and method 'onViewClicked'");
        target.likeLay = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.itemLikeImage, "field 'itemLikeImage'");
        target.itemLikeImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.itemLikeCount, "field 'itemLikeCount'");
        target.itemLikeCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.writeCommentLay, "field 'writeCommentLay'");
        target.writeCommentLay = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        target.contentLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.titleBarLay, "field 'titleBarLay'");
        target.titleBarLay = (LinearLayout) view;
    }

    /**
     * Clears every field set in inject, but leaves the click listeners on the views.
     */
    public static void reset(com.drariza.teachersclass.modular.home.activity.DailyCaseDetailActivity target) {
        target.leftLl = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.springView = null;
        target.loadingLayout = null;
        target.tvSearchHome = null;
        target.itemWriteCommentsLay = null;
        target.commentCountLay = null;
        target.itemReviewCount = null;
        target.likeLay = null;
        target.itemLikeImage = null;
        target.itemLikeCount = null;
        target.writeCommentLay = null;
        target.contentLayout = null;
        target.titleBarLay = null;
    }
}
