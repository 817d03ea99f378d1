/*
 * Sets up an image browser. onCreate runs initView and then initData, which reads the "imgUrl" and
 * "chat_id" extras and starts an ImageLoadAsyncTask with them. When the task finishes,
 * onPostExecute calls showPicture(true) on the main thread. The page-change listener stores the
 * selected position in mCurIndex before calling showPicture(false).
 */
package com.drariza.teachersclass.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.widget.TextView;

public class ImageBrowseActivity extends Activity {
    private static final String TAG = "BigImgActivity";

    /**
     * Same key that initData uses to read the chat id extra.
     */
    public static final String KEY_CHAT_ID = "chat_id";
    private SparseArray<String> mImgArray = new SparseArray<>();
    private ViewPager mViewPger;
    private PagerAdapter mAdapter;

    private int mSize;
    private int mCurIndex;

    private TextView mCurIndexTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData() {

        String imgUrl = getIntent().getExtras().getString("imgUrl");
        String chatId = getIntent().getExtras().getString("chat_id");

        assert imgUrl != null;
        assert chatId != null;
        // Argument order matters: the task receives chatId as params[0] and imgUrl as params[1].
        new ImageLoadAsyncTask().execute(chatId, imgUrl);


    }

    private void showPicture(boolean changePic) {

    }

    private ViewPager.OnPageChangeListener mViewpagerListener = new ViewPager
            .OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The index is updated first so that showPicture sees the newly selected page.
            mCurIndex = position;
            showPicture(false);
        }
    };

    private class ImageLoadAsyncTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground( String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            showPicture(true);
        }
    }
}
