package com.talneno.platform.manager;

import com.talneno.platform.listener.MessageCallBack;

/** Completion callback forwarding into one of the {@link USBManager} upgrade helpers. */
public final class UsbCompletionCallback implements MessageCallBack {

    // kind 0 → dispatchSendLimit, any other kind → dispatchLimitUpgrade.
    public final int kind;

    public final USBManager manager;
    public final int index;

    /**
     * kind is fixed at construction, so one instance always calls the same USBManager helper;
     * index goes unchanged to it.
     */
    public UsbCompletionCallback(USBManager manager, int index, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.index = index;
    }

    @Override
    public final void complete() {
        switch (kind) {
            case 0:
                USBManager.dispatchSendLimit(manager, index);
                return;
            default:
                USBManager.dispatchLimitUpgrade(manager, index);
                return;
        }
    }
}
