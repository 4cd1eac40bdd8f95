/*
 * Starts a file download through a separate Retrofit client and routes the body to a
 * DownloadObserver's save routine. On Android 10 and later the file goes to the shared Downloads
 * collection and path is ignored; earlier versions write under path. Saving runs on a computation
 * thread and the resulting File is delivered on the main thread.
 */
package com.quavetro.platform.http;

import android.os.Build;

import androidx.annotation.RequiresApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadUtil {

    public static void downLoad(String url, String path, String mFileName, DownloadObserver<File> observer) {
        // A plain client with default settings, so downloads run without ApiClient's interceptors,
        // timeouts or cache.
        OkHttpClient client = new OkHttpClient();
        // The base URL only satisfies Retrofit's builder; the @Url argument, when absolute,
        // replaces it.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("quavetro.download.base", "https://download-host.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava
                .addConverterFactory(GsonConverterFactory.create()).build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Of the two observeOn calls before map, the later one wins, so the body is saved on a
            // computation thread, not io.
            retrofit.create(DownApiService.class)
                    .download(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map(responseBody -> saveToMediaStore(observer, mFileName, responseBody))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            retrofit.create(DownApiService.class)
                    .download(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map(responseBody -> {
                        return observer.saveFile(responseBody, path, mFileName);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Kept separate so the API 29 requirement of saveToDownloads is confined to the branch that checks
     * SDK_INT.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static File saveToMediaStore(DownloadObserver<File> observer, String mFileName, ResponseBody responseBody) throws IOException {
        return observer.saveToDownloads(responseBody, mFileName);
    }
}
