/*
 * Builds Retrofit instances that use Gson conversion and RxJava call adapters, backed by one of
 * two OkHttp clients created once per process. getRetrofit uses the client with
 * MyOkHttpInterceptor attached, and getRetrofitUpload uses a client without it that has 60-second
 * read and write timeouts. Every call builds a new Retrofit around the chosen shared client.
 */
package com.drariza.teachersclass.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 构建: Gson 解析 + RxJava 回调
 */
public class RetrofitUtil {

    //普通接口: 携带用户 token / User-Agent
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new MyOkHttpInterceptor())
            .build();

    //文件上传: 授权头由接口参数传入
    private static final OkHttpClient uploadClient = new OkHttpClient.Builder()
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public static Retrofit getRetrofit(String baseUrl) {
        return build(baseUrl, client);
    }

    public static Retrofit getRetrofitUpload(String baseUrl) {
        return build(baseUrl, uploadClient);
    }

    /**
     * Both public methods differ only in the client passed here; baseUrl must be a valid URL for
     * Retrofit to accept it.
     */
    private static Retrofit build(String baseUrl, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
