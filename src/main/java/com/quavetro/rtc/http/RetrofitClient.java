package com.quavetro.rtc.http;

import com.quavetro.rtc.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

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

    // 语音智能体接口，无需登录
    public ApiService getApi(){
        return create(new OkHttpClient().newBuilder());
    }

    // 会员额度接口，带上登录 token
    public ApiService getApi(String token){
        return create(new OkHttpClient().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", token)
                        .build())));
    }

    private ApiService create(OkHttpClient.Builder builder){

        OkHttpClient okHttpClient = builder
                .addInterceptor(getInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("quavetro.rtc.domain", BuildConfig.DOMAIN_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(ApiService.class);
    }
}
