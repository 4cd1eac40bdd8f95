package com.talneno.platform.manager;

import io.reactivex.functions.Consumer;

/** Long consumer forwarding into the {@link BLERxManagertest} heartbeat / timeout handlers. */
public final class BleTestLongConsumer implements Consumer {

    // kind 0 → heartbeatTick, any other kind → timeoutTick.
    public final int kind;

    public final BLERxManagertest manager;

    /**
     * Both branches cast to Long, so the source must emit Long values, as timer ticks do; any
     * other type throws ClassCastException.
     */
    public BleTestLongConsumer(BLERxManagertest manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                BLERxManagertest.heartbeatTick(manager, (Long) value);
                return;
            default:
                BLERxManagertest.timeoutTick(manager, (Long) value);
                return;
        }
    }
}
