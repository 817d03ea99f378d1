/*
 * Pages through images in a ViewPager, where each list entry is a map holding a prebuilt ImageView
 * under "view" and its image address under "url". instantiateItem adds that ImageView to the pager
 * and returns the same view as the page key, which isViewFromObject matches by identity and
 * destroyItem removes. Tapping an image opens a big-image screen through ARouter with the url, and
 * an empty url shows a local placeholder instead of a Glide load.
 */
package com.drariza.teachersclass.modular.play.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.play.activity.AudioRoomActivity;
import com.drariza.teachersclass.utils.GlideUtils;

import java.util.List;
import java.util.Map;

public class AudioPagerAdapter extends PagerAdapter {
    //数据源，承装View
    private List<Map<String, Object>> localList;
    private AudioRoomActivity context;

    public AudioPagerAdapter(List<Map<String, Object>> list, AudioRoomActivity context) {
        this.localList = list;
        this.context = context;
    }

    //得到Item数量
    @Override
    public int getCount() {
        return localList.size();
    }

    //判断View与对象是否对应
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    //创建并添加指定位置的页面
    @Override
    public Object instantiateItem(View container, final int position) {
        ImageView imageView = (ImageView) localList.get(position).get("view");
        final String url = (String) localList.get(position).get("url");
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/class/BigImageActivity").withString("itString", url).withString("orString", url).navigation();
            }
        });

        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the placeholder.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.image_logo3);
        } else {
            GlideUtils.getInstance().showImage(url, imageView);
        }
        ((ViewPager) container).addView(imageView);
        // Returns the map's view itself, the same object added above, so destroyItem can cast the
        // key back to a View and remove it.
        return localList.get(position).get("view");
    }

    //当页面被销毁的时候被调用
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    //数据刷新时让所有页面重新创建
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    //替换数据源
    public void setlist(List<Map<String, Object>> list) {
        // Only swaps the reference; the pager shows the new list after notifyDataSetChanged, which
        // rebuilds every page because getItemPosition answers POSITION_NONE.
        this.localList = list;
    }
}
