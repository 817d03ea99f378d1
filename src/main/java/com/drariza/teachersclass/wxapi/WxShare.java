/*
 * Shares a web-page link to WeChat chat or timeline. The cover-URL entry point stores its
 * arguments in fields, then loads a 120x120 cover with Glide on a worker thread. The handler
 * delivers the bitmap as message 1 to the Bitmap overload, which builds and sends the request.
 * Because the handler reads the fields when the message arrives, the values used are those of the
 * most recent call.
 */
package com.drariza.teachersclass.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */

public class WxShare {
    private Context context;
    private IWXAPI wxApi; // 微信分享

    private int type;
    private String title;
    private String link;
    private String des;

    /**
     * Only message 1 is handled: its obj must be a Bitmap, which is shared with the stored type,
     * title, link and description.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    shareWxChat(type, title, link, bitmap, des);
                    break;
            }
        }
    };

    public WxShare(Context context) {
        this.context = context;

        String WX_APPID = SharedPreferenceUtils.getInstance().getWxAppId();

        // An empty app id only produces a toast; the SDK instance is still created and registered
        // with it.
        if (TextUtils.isEmpty(WX_APPID)) {
            ToastUtil.showShort(context, "微信APPID缺失！");
        }

        wxApi = WXAPIFactory.createWXAPI(context, WX_APPID);
        wxApi.registerApp(WX_APPID);
    }

    /**
     * 微信分享
     *
     * @param type   分享类型 1微信 2朋友圈
     * @param title  标题
     * @param link   链接地址
     * @param bitmap bitmap封面图 图片大小限制为120*120
     * @param des    描述
     */

    public void shareWxChat(int type, String title, String link, Bitmap bitmap, String des) {

        // Without the WeChat client installed, nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showShort(context, "未安装微信客户端");
            return;
        }

        //初始化一个WXWebpageObject对象，填写url
        WXWebpageObject wxobj = new WXWebpageObject();
        wxobj.webpageUrl = link;

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(wxobj);
        // A null title or description is sent as an empty string.
        msg.title = title == null ? "" : title;
        msg.description = des == null ? "" : des;

        // A null bitmap sends the message with no thumbnail.
        if (bitmap != null) {
            int count = bitmap.getByteCount();
            Log.i("bitmap_count2", "" + count);
            msg.setThumbImage(bitmap);
        }

        //构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only 1 selects chat; any other value, such as 2 or 0, posts to the timeline.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //发送请求
        boolean flag = wxApi.sendReq(req);

        // A false result from sendReq means the request was not handed off, so a failure toast is
        // shown.
        if (!flag) {
            ToastUtil.showShort(context, "微信分享失败");
        }
    }

    private void shareWxChatL(int type, String title, String link, String filePath, String des) {
        Bitmap bitmap = null;
        // An empty path, or a file that fails to decode, shares without a thumbnail.
        if (!TextUtils.isEmpty(filePath)) {
            bitmap = BitmapFactory.decodeFile(filePath);
        }

        shareWxChat(type, title, link, bitmap, des);
    }

    public void shareWxChat(final int type, String title, final String link, final String coverUrl, String des) {
        this.type = type;
        this.title = title;
        this.link = link;
        this.des = des;

        // With no cover URL, a toast is shown and nothing is shared, although the fields were
        // already overwritten.
        if (!TextUtils.isEmpty(coverUrl)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // get() blocks until Glide finishes, which is why the load runs on its own
                        // thread.
                        Bitmap bitmap = Glide.with(context)
                                .asBitmap()
                                .load(coverUrl)
                                .thumbnail(0.5f)
                                .submit(120, 120)
                                .get();
                        int count = bitmap.getByteCount();
                        Log.i("bitmap_count1", count + "");
                        Message msg = new Message();
                        msg.obj = bitmap;
                        msg.what = 1;
                        handler.sendMessage(msg);

                    } catch (Exception e) {
                        // On a load failure the share is dropped and a failure toast is shown.
                        e.printStackTrace();
                        // The toast is posted to the handler so that it runs on the handler's
                        // thread and not on the worker thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "微信分享失败");
                            }
                        });
                    }
                }
            }).start();

        } else {
            ToastUtil.showShort(context, "分享封面图缺失！");
        }
    }
}
