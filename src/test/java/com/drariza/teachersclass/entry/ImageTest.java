/*
 * Checks two image screens. BigImageActivity is reached through its ARouter route with the image
 * URL in both string extras, then built from the recorded intent by WebPageTest.startRouted.
 * ImageBrowseActivity is built directly from an explicit intent with its imgUrl and chat_id
 * extras.
 */
package com.drariza.teachersclass.entry;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BigImageActivity;
import com.drariza.teachersclass.base.ImageBrowseActivity;
import com.drariza.teachersclass.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

/** The big image screen shows the server's image; the image browser runs as far as it goes. */
public class ImageTest extends AppTestBase {

    @Test
    public void bigImageShowsTheServersImage() {
        String url = server.url() + "files/ppt111a.png";
        // As the lesson pager opens a slide.
        ARouter.getInstance().build("/class/BigImageActivity").withString("itString", url).withString("orString", url).navigation();
        BigImageActivity big = WebPageTest.startRouted(BigImageActivity.class);
        final ImageView image = big.findViewById(R.id.iv_bigImageActivity);
        // Glide shows the placeholder until the server's picture arrives.
        final Drawable.ConstantState placeholder = ContextCompat.getDrawable(big, R.mipmap.image_logo2).getConstantState();
        waitUntil("image loaded", () -> image.getDrawable() instanceof BitmapDrawable
                && image.getDrawable().getConstantState() != placeholder);
    }

    @Test
    public void imageBrowserRunsWithItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
                .putExtra("imgUrl", server.url() + "files/ppt111a.png").putExtra("chat_id", "1");
        // Built straight from an explicit intent, not a route; after 200 ms of settling the screen
        // must not be finishing, which is all this test checks.
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        settle(200);
        assertFalse(browse.isFinishing());
    }
}
