/*
 * Future that also takes a MultiTaskRunnable listener paired with an Executor to run it.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface MultiTaskListenableFuture extends Future {
    void addListener(MultiTaskRunnable listener, Executor executor);
}
