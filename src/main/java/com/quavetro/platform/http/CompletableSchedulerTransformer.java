package com.quavetro.platform.http;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;

public final class CompletableSchedulerTransformer implements CompletableTransformer {
    @Override
    public final CompletableSource apply(final Completable completable) {
        return RxScheduler.scheduleCompletable(completable);
    }
}
