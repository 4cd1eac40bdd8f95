package com.talneno.platform.manager;

import com.talneno.platform.listener.MessageCallBack;

/** Completion callback forwarding into one of the {@link BLERxManagerNot} upgrade helpers. */
public final class BleNotCompletionCallback implements MessageCallBack {

    // kind 0 → sendLimitDelayed, any other kind → limitUpgradeDelayed.
    public final int kind;

    public final BLERxManagerNot manager;
    public final int index;

    /**
     * kind is fixed at construction, so every completion of this instance takes the same branch;
     * index goes unchanged to the helper.
     */
    public BleNotCompletionCallback(BLERxManagerNot manager, int index, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.index = index;
    }

    @Override
    public final void complete() {
        switch (kind) {
            case 0:
                BLERxManagerNot.sendLimitDelayed(manager, index);
                return;
            default:
                BLERxManagerNot.limitUpgradeDelayed(manager, index);
                return;
        }
    }
}
