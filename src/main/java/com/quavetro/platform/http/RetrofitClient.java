package com.quavetro.platform.http;

import android.text.TextUtils;

import com.quavetro.platform.util.AppUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private volatile static RetrofitClient instance;

    private RetrofitClient() {}

    public static RetrofitClient getInstance() {
        if (null == instance){
            synchronized (RetrofitClient.class){
                if (null == instance){
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private Interceptor getInterceptor(){
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpLoggingInterceptor.redactHeader("token");
        return httpLoggingInterceptor;
    }

    private Interceptor getHeaderInterceptor(){
        return new HeaderInterceptor();
    }

    // Adds the common request headers and buffers the whole response body
    public static Response interceptWithHeaders(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request().newBuilder()
                .header("accorgid", AppUtil.getAppOrganize())
                .header("token", AppUtil.getToken())
                .header("platform", "0")
                .header("Accept-Language", AppUtil.getHttpLanAtr())
                .build());
        BufferedSource source = response.body().source();
        source.request(Long.MAX_VALUE);
        if (!TextUtils.isEmpty(source.getBuffer().clone().readString(StandardCharsets.UTF_8))) {
            System.out.println("net back");
        }
        return response;
    }

    public ApiService getApi(){

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(getInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("quavetro.api.base", "https://app.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(ApiService.class);
    }

    public ApiServiceKt getKtApi(){

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(getInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("quavetro.api.base", "https://platform.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(ApiServiceKt.class);
    }
}
