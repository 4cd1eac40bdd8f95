package com.quavetro.platform.http;

import android.text.TextUtils;

import com.quavetro.platform.util.AppUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class WebViewCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("accorgid", AppUtil.getAppOrganize())
                .header("token", AppUtil.getToken())
                .header("platform", "0")
                .header("Accept-Language", AppUtil.getHttpLanAtr());

        Request request = builder.build();

        Response response = chain.proceed(request);

        BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer();
        Buffer clone = buffer.clone();
        String body = clone.readString(StandardCharsets.UTF_8);
        if (!TextUtils.isEmpty(body)){
            System.out.println("net back");
        }
        return response;
    }
}
