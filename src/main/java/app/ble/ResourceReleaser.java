/*
 * Keeps the scanner, device registry, mapper and executors it is given, and shuts the executors
 * down in finalize. That shutdown therefore happens only after the object becomes unreachable, at
 * a time the garbage collector chooses.
 */
package app.ble;

import app.client.DeviceRegistry;
import app.engine.DirectionClickListener;

import io.reactivex.functions.Function;

import java.util.HashMap;

public final class ResourceReleaser {
    public final BindResponseHandler executors;

    public final DirectionClickListener scanner;

    public final DeviceRegistry handler;

    public final Function mapper;

    public ResourceReleaser(DirectionClickListener scanner, DeviceRegistry handler, Function mapper, BindResponseHandler executors) {
        new HashMap<>();
        this.scanner = scanner;
        this.handler = handler;
        this.mapper = mapper;
        this.executors = executors;
    }

    @Override
    public final void finalize() throws Throwable {
                // The executors are cast to ThreadPools so that each of its three pools can be
                // shut down; super.finalize runs after them.
                ThreadPools threadPools = (ThreadPools) executors;
                threadPools.ioExecutor.shutdown();
                threadPools.scheduler.shutdown();
                threadPools.computeExecutor.shutdown();
        super.finalize();
    }
}
