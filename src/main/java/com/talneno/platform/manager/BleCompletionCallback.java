package com.talneno.platform.manager;

import com.talneno.platform.listener.MessageCallBack;

/** Completion callback forwarding into one of the {@link BLERxManager} upgrade helpers. */
public final class BleCompletionCallback implements MessageCallBack {

    // kind 0 → sendLimitStep, any other kind → delayedUpgradeLimit.
    public final int kind;

    public final BLERxManager manager;
    public final int index;

    /**
     * kind is fixed at construction, so one instance always takes the same branch; index goes
     * unchanged to the helper.
     */
    public BleCompletionCallback(BLERxManager manager, int index, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.index = index;
    }

    @Override
    public final void complete() {
        switch (kind) {
            case 0:
                BLERxManager.sendLimitStep(manager, index);
                return;
            default:
                BLERxManager.delayedUpgradeLimit(manager, index);
                return;
        }
    }
}
