/*
 * Supplies ViewPager pages from a list of maps, where each map holds a prebuilt ImageView under
 * "view" and an image URL under "url". instantiateItem loads the URL into that view through
 * GlideUtils, or shows the launcher icon when the URL is empty. It also sets a click that routes
 * to the big-image page with the URL, adds the view to the pager and returns the view itself as
 * the page key. isViewFromObject then matches pages by identity, and destroyItem removes the view.
 * Because getItemPosition returns POSITION_NONE, every page is rebuilt after setlist followed by
 * notifyDataSetChanged.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.utils.GlideUtils;

import java.util.List;
import java.util.Map;

/**
 * 根据url生成imageView
 */
public class VoicePagerAdapter extends PagerAdapter {

    /**
     * Each map needs an ImageView under "view" and a String under "url", since both values are
     * cast without a check.
     */
    private List<Map<String, Object>> localList;
    private VoiceActivity context;


    public VoicePagerAdapter(List<Map<String, Object>> localList, VoiceActivity context) {

        this.localList = localList;

        this.context = context;

    }

    @Override
    public int getCount() {
        return localList.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {


        ImageView view = (ImageView) localList.get(position).get("view");

        final String url = (String) localList.get(position).get("url");
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转大图页面
                ARouter.getInstance().build("/class/BigImageActivity").withString("itString", url).withString("orString", url).navigation();
            }
        });
        // A null or empty URL shows the launcher icon instead of loading an image.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.ic_launcher);

        } else {
            GlideUtils.getInstance().showImage(url,view);
        }

        ((ViewPager) container).addView(view);

        // Returns the same view that was added, which is the object that isViewFromObject compares
        // by identity.
        return localList.get(position).get("view");
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and recreate all pages on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the pager to show
     * the new list.
     */
    public void setlist(List<Map<String, Object>> localList) {
        this.localList = localList;
    }
}
