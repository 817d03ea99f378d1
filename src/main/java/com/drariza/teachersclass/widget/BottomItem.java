/*
 * Plain holder for one bottom-dialog entry: a title string and an icon drawable, both set once in
 * the constructor and only read afterwards.
 */
package com.drariza.teachersclass.widget;

import android.graphics.drawable.Drawable;

/**
 * Description：底部对话框条目（标题 + 图标）
 */
public class BottomItem {

    private String title;
    private Drawable icon;

    public BottomItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
