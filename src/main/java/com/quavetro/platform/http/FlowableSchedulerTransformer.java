package com.quavetro.platform.http;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public final class FlowableSchedulerTransformer implements FlowableTransformer {
    @Override
    public final Publisher apply(final Flowable flowable) {
        return RxScheduler.scheduleFlowable(flowable);
    }
}
