/*
 * Uploads a bitmap as a JPEG avatar. uploadPicture compresses the bitmap and writes it to
 * avatar.jpeg in the external cache directory, fetches an upload token, then posts the file as a
 * multipart form. The returned path goes to the UploadListen given through setUploadListen. The
 * file on disk links the steps: upload reads back what saveAvatar wrote, and avatarSaved stops the
 * chain when writing failed. The listener must be set before a successful upload reports back.
 */
package com.drariza.teachersclass.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.interfaces.UploadListen;
import com.drariza.teachersclass.modular.mine.entity.UploadResult;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadUtil {

    private UploadListen listen;

    /**
     * Set by saveAvatar. It is true only when the bytes were written and the stream closed without
     * error.
     */
    private boolean avatarSaved;

    public UploadUtil(){}

    public void uploadPicture(Bitmap bitmap) {
        saveAvatar(bitmap);
        if (!avatarSaved) {
            return;
        }
        // An empty token ends the chain silently. Otherwise the token is sent as "User " followed
        // by the token.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getUploadToken()).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void call(String s) {
                if (!TextUtils.isEmpty(s)) {
                    String token = "User ".concat(s);
                    upload(token);
                }
            }
        });
    }

    public void setUploadListen(UploadListen listen) {
        this.listen = listen;
    }

    private void upload(String token) {
        //文件名
        String FileName = getFileName();
        //添加表单参数
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("FileName", FileName)
                .addFormDataPart("IsTemp", String.valueOf(false))
                .addFormDataPart("IsCdn", String.valueOf(true))
                .addFormDataPart("IsOverWrite", String.valueOf(true))
                .addFormDataPart("PostAddress", "https://files.classlive.example/fileserver/");
        // This is the same path saveAvatar writes, so the body is the freshly compressed avatar.
        File file = new File(MyApplication.getAppContext().getExternalCacheDir(), "avatar.jpeg");
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", FileName, body);
        //获取表单的各部分
        List<MultipartBody.Part> filePartList = builder.build().parts();
        RxFactory.compose2(ApiServiceImpl.getUploadService(URLs.FILE_URL).uploadPicture(token, filePartList))
                .subscribe(new SimpleSubscriber<UploadResult>() {
                    @Override
                    public void call(UploadResult result) {
                        // An empty path counts as failure and the server message is toasted.
                        // Otherwise the path goes to listen, which must not be null here.
                        String Path = result.getPath();
                        if (TextUtils.isEmpty(Path)) {
                            ToastUtil.showShort(MyApplication.getAppContext(), result.getMsg());
                        } else {
                            listen.onSuccess(Path);
                        }
                    }
                });
    }


    private void saveAvatar(Bitmap bitmap) {
        avatarSaved = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Quality drops by 10 until the JPEG is at most 200 KB by integer division, or until
        // quality reaches 0. A 350 KB image at quality 100 is re-encoded at 90, 80 and so on until
        // it fits.
        while (baos.toByteArray().length / 1024 > 200 && options > 0) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            long length = baos.toByteArray().length;
        }
        File dirFile = new File(MyApplication.getAppContext().getExternalCacheDir(), "avatar.jpeg");
        //同名文件,先删除后新建
        if (dirFile.exists()) {
            dirFile.delete();
        }
        //新建文件
        try {
            boolean newFile = dirFile.createNewFile();
            if (!newFile) {
                ToastUtil.showShort(MyApplication.getAppContext(), "保存图片失败!");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(dirFile);
            os.write(baos.toByteArray());
            os.flush();
            avatarSaved = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // A failed close clears the flag even after a good write, so no upload
                    // follows.
                    avatarSaved = false;
                    e.printStackTrace();
                }
            }
        }
    }

    private String getFileName(){
        String fileName;
        try {
            // The name is the current time as yyyyMMddHHmmss, then a random number from 0 to 999,
            // then ".jpeg". A ParseException gives an empty name.
            fileName = DateUtil.longToString(System.currentTimeMillis(), "yyyyMMddHHmmss")
                    + new Random().nextInt(1000) + ".jpeg";
        } catch (ParseException e) {
            e.printStackTrace();
            fileName = "";
        }
        return fileName;
    }

    private void recycleBitmap(Bitmap... bitmaps) {
        if (bitmaps != null) {
            for (Bitmap bm : bitmaps) {
                if (bm != null && !bm.isRecycled()) {
                    bm.recycle();
                }
            }
        }
    }
}
