/*
 * Adapts KeyTestLandActivity handlers to Function1. Kind 0 passes the argument as a Long to the
 * timer-tick handler, and other kinds pass it as a raw List to the keys-changed handler.
 */
package com.quavetro.platform.landscape.macro;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** One-line relay: SAM forwarder delegating to a captured activity method. */
public final class KeyTestInvokeDispatcher implements Function1 {
    public final int kind;
    public final KeyTestLandActivity activity;

    public KeyTestInvokeDispatcher(KeyTestLandActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // The handler's return value goes back to the caller unchanged.
        switch (kind) {
            case 0: return KeyTestLandActivity.onTimerTick(this.activity, (Long) value);
            default: return KeyTestLandActivity.onKeysChanged(this.activity, (List) value);
        }
    }
}
