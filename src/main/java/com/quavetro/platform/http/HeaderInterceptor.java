package com.quavetro.platform.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(final Chain chain) throws IOException {
        return RetrofitClient.interceptWithHeaders(chain);
    }
}
