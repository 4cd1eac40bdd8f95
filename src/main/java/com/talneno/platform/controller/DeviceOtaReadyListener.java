/*
 * Forwards a send status for a device OTA-ready request to one of two KrCmdController handlers,
 * chosen by the kind given at construction. An instance serves as the OnMessageListener for that
 * request.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.DeviceOTAReadyReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class DeviceOtaReadyListener implements OnMessageListener {
    /**
     * Kind 0 selects dispatchDeviceOTAReady, and every other value selects
     * dispatchDeviceOTAReadyAlt.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final DeviceOTAReadyReq request;

    public DeviceOtaReadyListener(OnMessageCallback onMessageCallback, DeviceOTAReadyReq deviceOTAReadyReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = deviceOTAReadyReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        switch (this.kind) {
            case 0:
                DeviceOTAReadyReq deviceOTAReadyReq = this.request;
                // The status is passed through unchanged, with the stored callback and request.
                KrCmdController.dispatchDeviceOTAReady(this.callback, deviceOTAReadyReq, status);
                break;
            default:
                DeviceOTAReadyReq deviceOTAReadyReq2 = this.request;
                KrCmdController.dispatchDeviceOTAReadyAlt(this.callback, deviceOTAReadyReq2, status);
                break;
        }
    }
}
