/*
 * Builds one shared Retrofit instance for the app's REST API and hands out service proxies from
 * it. initHttp must run before getInstance, since getInstance reads the static field that only
 * initHttp assigns; calling it earlier throws NullPointerException. The OkHttp client behind it
 * adds a cookie interceptor, a basic logger and a disk response cache.
 */
package com.quavetro.platform.http;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Replaced on every initHttp call; proxies created before a re-initialization keep using the
     * client they were built from.
     */
    private static Retrofit retrofit;

    /**
     * Each call returns a new proxy; ApiManager caches them.
     */
    public static <T> T getInstance(Class<T> cls) {
        return retrofit.create(cls);
    }

    private static Interceptor getInterceptor() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // Request and response lines only, so that passwords, tokens and cookies stay out of the log
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return logInterceptor;
    }

    public static void initHttp(Context context, String baseUrl) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order added, so the logger sees each request
        // after the cookie interceptor has handled it.
        clientBuilder.addInterceptor(new WebViewCookiesInterceptor());
        clientBuilder.addInterceptor(getInterceptor());
        File externalCacheDir = context.getExternalCacheDir();
        File downloadFile = new File((externalCacheDir != null ? externalCacheDir : context.getCacheDir()).getPath());
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        // 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MiB response cache in the external cache
        // directory, or in the internal cache directory when external storage is unavailable.
        Cache cache = new Cache(downloadFile, 100 * 1024 * 1024);
        OkHttpClient client = clientBuilder.cache(cache).build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
