/*
 * Rebuilds each outgoing request with User-Agent, Authorization and X-UserId headers before
 * passing it down the OkHttp chain. RetrofitUtil installs it only on the normal client. The token
 * and user id are read on every request, so a change of login applies to the next call.
 */
package com.drariza.teachersclass.retrofit;

import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.evenbus.VertionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上 User-Agent 和当前用户的 Authorization / X-UserId
 */
public class MyOkHttpInterceptor implements Interceptor {

    public static String getUserAgent() {
        // For example, version name 1.2.0 gives "sampleapp/Android/1.2.0".
        return String.format("sampleapp/Android/%s", VertionUtils.getCurrentVersionName());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        // header() replaces any existing value with the same name instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("User-Agent", getUserAgent())
                .header("Authorization", sp.getToken())
                .header("X-UserId", sp.getUserId())
                .build();
        return chain.proceed(request);
    }
}
