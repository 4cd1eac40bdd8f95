package com.quavetro.platform.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ObservableSchedulerTransformer implements ObservableTransformer {
    @Override
    public final ObservableSource apply(final Observable observable) {
        return RxScheduler.scheduleObservable(observable);
    }
}
