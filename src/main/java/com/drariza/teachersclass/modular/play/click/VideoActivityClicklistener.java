/*
 * Handles the course play screen's toolbar and comment-bar clicks by calling into VideoActivity,
 * which the context must be. The share-style icon opens the activity's dialog, the write bar opens
 * the comment input, and the question icon opens the feedback screen through ARouter, carrying the
 * current product's details. A private method builds a collection request from fixed fields plus
 * the current product id and sends it through the Rx API pipeline.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.play.activity.VideoActivity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.URLs;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程播放界面按钮点击事件
 */

public class VideoActivityClicklistener implements View.OnClickListener {

    /**
     * Every branch of onClick and the collection request cast this to VideoActivity.
     */
    private Context context;

    public VideoActivityClicklistener(Context context) {
        this.context = context;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.right_iv:

                ((VideoActivity) context).showDialog();
                break;
            case R.id.right_iv_question:
                // Navigation happens only when sendToLogin returns true; on false this listener
                // does nothing further.
                if (LoginUtil.sendToLogin()) {
                    // The feedback screen gets the synopsis fragment's title and cover URL plus
                    // the activity's current product id and type, all read at click time.
                    ARouter.getInstance().build("/mine/FeedbackActivity")
                            .withString("productName", ((VideoActivity) context).synopsisFragment.title)
                            .withInt("productId", ((VideoActivity) context).currentProductId)
                            .withString("productType", ((VideoActivity) context).productType)
                            .withString("coverUrl", ((VideoActivity) context).synopsisFragment.coverUrl)
                            .navigation();
                }

                break;
            case R.id.linear_video_write:
                ((VideoActivity) context).showInputCommentsLay();
                break;

        }
    }

    /**
     * 收藏方法
     */
    private void collection(String status) {

        // All fields are constants except productId, which is read from the activity when the
        // request is built; parentId -1 is sent as given.
        Map<String, Object> params = new HashMap();
        params.put("parentId", -1);
        params.put("operateType", "Collection");
        params.put("status", "Normal");
        params.put("productType", "Course");
        params.put("productId", ((VideoActivity) context).currentProductId);

        // compose2 wraps the operation call, and the subscriber checks whether the returned result
        // equals "Success".
        RxFactory.
                compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {

                        if (baseModel.getResult().equals("Success")) {

                        }
                    }
                });
    }
}
