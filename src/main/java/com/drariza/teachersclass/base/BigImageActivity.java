/*
 * Shows one image full screen: onCreate inflates the layout and finds the image view, and when the
 * launching intent carries extras, it hands the "orString" extra to GlideUtils to load without a
 * scale type; the back key closes the page.
 */
package com.drariza.teachersclass.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.widget.OnlyImageView;

/**
 * Registered under this path so the page can be opened through ARouter by path rather than by
 * class.
 */
@Route(path = "/class/BigImageActivity")
public class BigImageActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigpicture_layout);
        OnlyImageView imageView = (OnlyImageView) findViewById(R.id.iv_bigImageActivity);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null)
        {
            String orString = extras.getString("orString");
            GlideUtils.getInstance().showImageNoScaleType(orString,imageView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
