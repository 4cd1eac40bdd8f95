/*
 * Forwards a send status for a send-bytes-number request to one of two KrCmdController handlers,
 * chosen by the kind given at construction. Kind 0 reaches the Alt handler.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.SendBytesNumberReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class SendBytesNumberListener implements OnMessageListener {
    /**
     * Kind 0 selects dispatchGetSendBytesNumberAlt, and any other value selects
     * dispatchGetSendBytesNumber.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final SendBytesNumberReq request;

    public SendBytesNumberListener(OnMessageCallback onMessageCallback, SendBytesNumberReq sendBytesNumberReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = sendBytesNumberReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        switch (this.kind) {
            case 0:
                // The stored request is passed directly, along with the unchanged status.
                KrCmdController.dispatchGetSendBytesNumberAlt(this.callback, this.request, status);
                break;
            default:
                KrCmdController.dispatchGetSendBytesNumber(this.callback, this.request, status);
                break;
        }
    }
}
