/*
 * Bundles two executor services and an RxJava scheduler into the BindResponseHandler that
 * ResourceReleaser casts back to ThreadPools and shuts down during finalisation.
 */
package app.ble;

import io.reactivex.Scheduler;

import java.util.concurrent.ExecutorService;

public final class ThreadPools implements BindResponseHandler {
    public final ExecutorService ioExecutor;
    public final Scheduler scheduler;
    public final ExecutorService computeExecutor;

    public ThreadPools(ExecutorService ioExecutor, Scheduler scheduler, ExecutorService computeExecutor) {
        this.ioExecutor = ioExecutor;
        this.scheduler = scheduler;
        this.computeExecutor = computeExecutor;
    }
}
