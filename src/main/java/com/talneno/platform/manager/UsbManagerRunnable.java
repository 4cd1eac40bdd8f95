/*
 * Runs one of two static USBManager methods on the manager given at construction: kind 0 calls
 * dispatchSearchUsbDevice, and any other kind calls dispatchReceivedHidData.
 */
package com.talneno.platform.manager;

/** Runnable that calls the {@link USBManager} task selected by its kind. */
public final class UsbManagerRunnable implements Runnable {

    public final int kind;
    public final USBManager manager;

    /**
     * Both fields are final, so a posted instance runs the same task each time it runs.
     */
    public UsbManagerRunnable(USBManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                USBManager.dispatchSearchUsbDevice(manager);
                return;
            default:
                USBManager.dispatchReceivedHidData(manager);
                return;
        }
    }
}
