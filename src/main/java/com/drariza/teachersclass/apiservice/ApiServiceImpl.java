/*
 * Creates APIService proxies for a given base URL, through either the normal or the upload
 * Retrofit setup. Each call overwrites the shared static Retrofit field.
 */
package com.drariza.teachersclass.apiservice;

import com.drariza.teachersclass.retrofit.RetrofitUtil;

import retrofit2.Retrofit;

public class ApiServiceImpl {
    private static Retrofit retrofit;

    public static APIService getApiService(String url) {
        retrofit = RetrofitUtil.getRetrofit(url);
        return retrofit.create(APIService.class);
    }

    public static APIService getUploadService(String url) {
        retrofit = RetrofitUtil.getRetrofitUpload(url);
        return retrofit.create(APIService.class);
    }
}
