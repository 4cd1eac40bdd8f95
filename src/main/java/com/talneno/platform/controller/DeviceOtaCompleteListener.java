/*
 * Bridges an OnMessageListener status to KrCmdController for an OTA-complete request. The
 * callback, request and kind are fixed in the constructor, and messageStatus uses kind to pick one
 * of two handlers.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.DeviceOTACompleteReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class DeviceOtaCompleteListener implements OnMessageListener {
    /**
     * Kind 0 selects onDeviceOTACompleteStatus. Every other value falls to the default and selects
     * the alternate handler.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final DeviceOTACompleteReq request;

    public DeviceOtaCompleteListener(OnMessageCallback onMessageCallback, DeviceOTACompleteReq deviceOTACompleteReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = deviceOTACompleteReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        switch (this.kind) {
            case 0:
                KrCmdController.onDeviceOTACompleteStatus(this.callback, this.request, status);
                return;
            default:
                // The default branch also catches values nobody planned for, with no error raised.
                KrCmdController.onDeviceOTACompleteAltStatus(this.callback, this.request, status);
                return;
        }
    }
}
