/*
 * Lazily creates one proxy per service interface through ApiClient and reuses it afterwards; the
 * first call of either getter must follow ApiClient.initHttp.
 */
package com.quavetro.platform.http;

public class ApiManager {
    private static ApiService apiService;
    private static ApiServiceKt apiServiceKt;

    public static ApiService getApiService() {
        if (apiService == null) {
            apiService = ApiClient.getInstance(ApiService.class);
        }
        return apiService;
    }

    public static ApiServiceKt getApiServiceKt() {
        if (apiServiceKt == null) {
            apiServiceKt = ApiClient.getInstance(ApiServiceKt.class);
        }
        return apiServiceKt;
    }
}
