/*
 * Runs a deferred call into the senior carom adapter, carrying one int value. The integer action
 * picks the handler and decides how the stored target is cast.
 */
package com.quavetro.platform.ui.adapter;

public final class CaromDeferredRunner implements Runnable {
    public final int action;
    public final Object target;
    public final int value;

    /**
     * Value comes first and action second. For example, new CaromDeferredRunner(5, 1, adapter)
     * calls updatePosition(adapter, 5) when run.
     */
    public CaromDeferredRunner(int i, int i2, Object obj) {
        this.action = i2;
        this.target = obj;
        this.value = i;
    }

    // The target's type depends on action: the inner listener for 0, the adapter otherwise.
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ItemSeniorCaromAdapter.AnonymousClass1.notifySpeedChanged((ItemSeniorCaromAdapter.AnonymousClass1) this.target, this.value);
                return;
            default:
                ItemSeniorCaromAdapter.updatePosition((ItemSeniorCaromAdapter) this.target, this.value);
                return;
        }
    }
}
