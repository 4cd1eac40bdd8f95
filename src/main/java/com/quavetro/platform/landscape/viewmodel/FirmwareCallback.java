/*
 * Ties the OTA byte array and a FirmwareUpgradeViewModel to a device reply, so the firmware
 * handlers get the same payload the request used. Kind 0 routes to the OTA-ready handler; any
 * other kind routes to the send-bytes-number handler.
 */
package com.quavetro.platform.landscape.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.SendBytesNumberRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class FirmwareCallback implements OnMessageCallback {
    /**
     * Kept as the reference given to the constructor and handed to whichever handler runs.
     */
    public final byte[] bytes;
    public final int kind;
    public final FirmwareUpgradeViewModel model;

    public FirmwareCallback(FirmwareUpgradeViewModel firmwareUpgradeViewModel, byte[] otaBytes, int kind) {
        this.kind = kind;
        this.model = firmwareUpgradeViewModel;
        this.bytes = otaBytes;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int errorCode, BaseRsp baseRsp) {
        switch (this.kind) {
            case 0:
                FirmwareUpgradeViewModel.onOtaReadyResult(this.model, this.bytes, errorCode, baseRsp);
                return;
            default:
                // Any kind other than 0 expects a SendBytesNumberRsp. Another response type throws
                // ClassCastException.
                FirmwareUpgradeViewModel.onSendBytesNumberResult(this.model, this.bytes, errorCode, (SendBytesNumberRsp) baseRsp);
                return;
        }
    }
}
