/*
 * Binds a byte array to a device reply callback for FirmwareViewModel, so the OTA-ready handler or
 * the byte-count handler receives the captured bytes together with the status and reply.
 */
package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.SendBytesNumberRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class FirmwareSendCallback implements OnMessageCallback {
    // selects the handler that message() forwards to
    public final int kind;
    /**
     * Kept by reference, so changes the caller makes to the array are visible to whichever handler
     * runs later.
     */
    public final byte[] bytes;
    public final FirmwareViewModel viewModel;

    public FirmwareSendCallback(FirmwareViewModel firmwareViewModel, byte[] bytes, int kind) {
        this.kind = kind;
        this.viewModel = firmwareViewModel;
        this.bytes = bytes;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int status, BaseRsp baseRsp) {
        // Kind 0 leaves the reply as BaseRsp. Kind 1, or any other value, casts it to
        // SendBytesNumberRsp, which throws ClassCastException for a different reply subtype.
        switch (this.kind) {
            case 0:
                FirmwareViewModel.onOtaReadyResponse(this.viewModel, this.bytes, status, baseRsp);
                break;
            default:
                FirmwareViewModel.onSendBytesNumberResponse(this.viewModel, this.bytes, status, (SendBytesNumberRsp) baseRsp);
                break;
        }
    }
}
