package com.talneno.platform.manager;

import com.talneno.platform.listener.MessageCallBack;

/** Completion callback forwarding into one of the {@link BLERxManagertest} upgrade helpers. */
public final class BleTestCompletionCallback implements MessageCallBack {

    // kind 0 → limitUpgradeStep, any other kind → sendLimitStep.
    public final int kind;

    public final BLERxManagertest manager;
    public final int index;

    /**
     * The kind mapping is the reverse of BleCompletionCallback: here 0 selects limitUpgradeStep.
     * index goes unchanged to the helper.
     */
    public BleTestCompletionCallback(BLERxManagertest manager, int index, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.index = index;
    }

    @Override
    public final void complete() {
        switch (kind) {
            case 0:
                BLERxManagertest.limitUpgradeStep(manager, index);
                return;
            default:
                BLERxManagertest.sendLimitStep(manager, index);
                return;
        }
    }
}
