/*
 * Callback through which an upload reports the resulting image path.
 */
package com.drariza.teachersclass.interfaces;

public interface UploadListen {

    /**
     * 传回图片的路径
     */
    void onSuccess(String url);

}
