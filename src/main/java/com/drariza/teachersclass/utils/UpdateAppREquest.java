/*
 * Downloads an APK over HTTP on a new thread while a progress dialog shows, then opens the system
 * installer. download runs off the main thread, so every step that touches the dialog or the
 * context is posted to a main-looper Handler. downLoadApk creates the dialog before starting the
 * thread, so the posted runnables find it set.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.drariza.teachersclass.widget.UpdateDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description：下载新版本安装包（保存到应用files目录），显示下载进度，完成后打开安装界面
 */
public class UpdateAppREquest {

    private static final String APK_NAME = "update.apk";

    private Context context;
    private UpdateDialog updateDialog;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public UpdateAppREquest(Context context) {
        this.context = context;
    }

    public void downLoadApk(String url) {
        downLoadApk(url, false);
    }

    /**
     * @param isForce 强制更新时进度框不可取消
     */
    public void downLoadApk(final String url, boolean isForce) {
        // A new dialog on each call; a second call replaces the field that the earlier download's
        // callbacks use.
        updateDialog = new UpdateDialog(context);
        updateDialog.setCancel(!isForce);
        updateDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }).start();
    }

    private void download(String url) {
        // A fixed name, so each download overwrites the previous package in the app's private
        // files directory.
        final File apkFile = new File(context.getFilesDir(), APK_NAME);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s limits on connecting and on each read; a timeout raises an exception handled
            // below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Returns -1 when the server sends no length; the bar then gets a maximum of 100.
            final int total = connection.getContentLength();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateDialog.setProgressBarMax(total > 0 ? total : 100);
                }
            });
            in = connection.getInputStream();
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            int len;
            int count = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                count += len;
                // The running total, not the chunk size, copied to a final local so the runnable
                // can capture it, e.g. chunks of 8192 and 4000 post 8192, then 12192.
                final int progress = count;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDialog.setProgress(progress);
                    }
                });
            }
            // Closed before the install is posted so the file is complete; closing again in
            // finally has no further effect.
            out.close();
            in.close();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateDialog.dismiss();
                    installApk(apkFile);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateDialog.dismiss();
                    ToastUtil.showShort(context, "下载失败");
                }
            });
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            // Disconnects on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the stored context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From API 24, file URIs may not be passed in intents, so a FileProvider content URI with
        // a read grant is used; its authority must match a provider declared as the package name
        // plus ".provider".
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions pass a plain file URI, so the file is made readable by all so the
            // installer can open it.
            apkFile.setReadable(true, false);
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                // Errors on close are ignored.
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
