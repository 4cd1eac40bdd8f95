/*
 * Binds a byte array to a device reply callback for FirmwareListViewModel, so the OTA-ready
 * handler or the byte-count handler receives the captured bytes along with the status and reply.
 * Kind 0 forwards the raw BaseRsp, and any other kind casts it to SendBytesNumberRsp.
 */
package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.SendBytesNumberRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class FirmwareListSendCallback implements OnMessageCallback {
    // selects the handler that message() forwards to
    public final int kind;
    /**
     * Stored by reference from the constructor argument, so the handler sees any later changes the
     * caller makes to the array.
     */
    public final byte[] bytes;
    public final FirmwareListViewModel viewModel;

    public FirmwareListSendCallback(FirmwareListViewModel firmwareListViewModel, byte[] bytes, int i) {
        this.kind = i;
        this.viewModel = firmwareListViewModel;
        this.bytes = bytes;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int i, BaseRsp baseRsp) {
        // A reply that is not a SendBytesNumberRsp, arriving at an instance with a nonzero kind,
        // throws ClassCastException here.
        switch (this.kind) {
            case 0:
                FirmwareListViewModel.onOtaReadyResponse(this.viewModel, this.bytes, i, baseRsp);
                break;
            default:
                FirmwareListViewModel.onSendBytesNumberReceived(this.viewModel, this.bytes, i, (SendBytesNumberRsp) baseRsp);
                break;
        }
    }
}
