/*
 * Shows one banner row in a RecyclerView list of DisplayableItem, claiming every position whose
 * item is a PresentImageWrapEntity. The row inflates one layout holding a BGABanner. Each bind
 * hands the wrapper's image list to the banner, along with an adapter that draws each slide and a
 * click handler that routes the slide's app URL. That URL goes either to the in-app web view or to
 * an in-app page resolved by RoutPathUtil. The row-level click setters are left empty, so this
 * delegate does all its own click handling.
 */
package com.drariza.teachersclass.modular.home.adapter.columns;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseNotificationEntity;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.entity.PresentImageEntity;
import com.drariza.teachersclass.modular.home.entity.PresentImageWrapEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.RoutPathUtil;
import com.drariza.teachersclass.utils.recycler.ItemDelegate;

import java.util.List;

/**
 * Delegate for the banner row; it keeps the Context from construction for inflating views and for
 * in-app navigation.
 */
public class ColumnsBannerDelegate extends ItemDelegate<List<DisplayableItem>> {

    /**
     * Set on each onCreateViewHolder call rather than in the constructor.
     */
    private LayoutInflater inflater;
    private Context context;

    public ColumnsBannerDelegate(Context context) {
        this.context = context;
    }

    @Override
    protected void setItemClickListener(HomeItemClickListener itemClickListener) {

    }

    @Override
    protected void setItemChildClickListener(HomeItemChildClickListener itemChildClickListener) {

    }

    @Override
    protected boolean isForViewType(List<DisplayableItem> items, int position) {
        return items.get(position) instanceof PresentImageWrapEntity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        inflater = LayoutInflater.from(context);
        // The layout must contain a view with id column_banner, because the holder's injection
        // looks it up as a required view.
        View view = inflater.inflate(R.layout.widget_header_view_lay, parent, false);
        BannerViewHolder holder = new BannerViewHolder(view);
        return holder;
    }

    @Override
    protected void onBindViewHolder(List<DisplayableItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        BannerViewHolder bannerHolder = (BannerViewHolder) holder;
        PresentImageWrapEntity itemEntity = (PresentImageWrapEntity) items.get(position);
        List<PresentImageEntity> imageEntities = itemEntity.getImageEntities();
        // An empty image list hides the whole banner instead of showing an empty carousel.
        if (imageEntities.size() == 0) {
            bannerHolder.columnBanner.setVisibility(View.GONE);
        } else {
            // With a single image there is nothing to cycle through, so auto-play is turned off;
            // two or more images auto-play.
            if (imageEntities.size() == 1) {
                bannerHolder.columnBanner.setAutoPlayAble(false);
            } else {
                bannerHolder.columnBanner.setAutoPlayAble(true);
            }
            // Visibility is set back to VISIBLE here because a recycled holder may have been
            // hidden by an earlier empty bind.
            bannerHolder.columnBanner.setVisibility(View.VISIBLE);
            // Slides come from the image list; no per-slide tips are passed.
            bannerHolder.columnBanner.setData(imageEntities, null);
            // The adapter and click delegate are created afresh on each bind; both are inner
            // classes, so they can reach the outer context.
            bannerHolder.columnBanner.setAdapter(new BannerAdapter());
            bannerHolder.columnBanner.setDelegate(new BannerClick());
        }
    }

    /**
     * Fills each banner slide's ImageView from the slide's image address.
     */
    class BannerAdapter implements BGABanner.Adapter<ImageView, PresentImageEntity> {

        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable PresentImageEntity model, int position) {
            // A null model leaves the slide's ImageView as it is.
            if (model != null) {
                GlideUtils.getInstance().showImage(model.getImg(), itemView, 4);
            }
        }
    }

    /**
     * Turns a tap on a slide into navigation based on the slide's appUrl; an empty appUrl does
     * nothing, and no tracking event is sent.
     */
    class BannerClick implements BGABanner.Delegate<ImageView, PresentImageEntity> {

        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable PresentImageEntity model, int position) {
            if (!TextUtils.isEmpty(model.getAppUrl())) {
                Uri uri = Uri.parse(model.getAppUrl());
                // Any URL starting with "http", https included, is opened as-is in the web view
                // route.
                if (model.getAppUrl().startsWith("http")) {
                    ARouter.getInstance().build("/teachersclass/webview").withString("url", model.getAppUrl()).navigation();
                } else if ("Web".equals(uri.getHost())) {
                    ARouter.getInstance().build("/teachersclass/webview").withString("url", "http:/" + uri.getPath()).navigation();
                } else if ("Web_Secure".equals(uri.getHost())) {
                    ARouter.getInstance().build("/teachersclass/webview").withString("url", "https:/" + uri.getPath()).navigation();
                } else {
                    // Any other host, or the whole URL when it has no host, is treated as an in-app route name.
                    BaseNotificationEntity appPathEntity = RoutPathUtil.AnalysisRoutPath(uri.getHost() != null ? uri.getHost() : model.getAppUrl());
                    RoutPathUtil.RoutPathSkip(context, appPathEntity);
                }
                /** 设置 点击事件 */
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(itemView, "136", "02", "", true);
            }
        }
    }

    /**
     * Holds the banner view, filled through ButterKnife injection in the constructor.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.column_banner)
        BGABanner columnBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
