package com.quavetro.platform.http;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxScheduler {

    public static Publisher scheduleFlowable(Flowable upstream) {
        return applyFlowableSchedulers(upstream);
    }

    public static ObservableSource scheduleObservable(Observable upstream) {
        return applyObservableSchedulers(upstream);
    }

    @SuppressLint("RestrictedApi")
    public static <T> AutoDisposeConverter<T> bindLifecycleDestroy(final Lifecycle lifecycle) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY));
    }

    public static CompletableSource scheduleCompletable(Completable upstream) {
        return applyCompletableSchedulers(upstream);
    }

    private static CompletableSource applyCompletableSchedulers(Completable upstream){
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Publisher applyFlowableSchedulers(Flowable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applyObservableSchedulers(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer main_completable(){
        return new CompletableSchedulerTransformer();
    }

    public static <T> FlowableTransformer<T,T> main_flowable() {
        return new FlowableSchedulerTransformer();
    }

    public static <T> ObservableTransformer<T,T> main_observable() {
        return new ObservableSchedulerTransformer();
    }
}
