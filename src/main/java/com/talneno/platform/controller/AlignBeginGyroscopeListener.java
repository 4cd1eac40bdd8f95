/*
 * Forwards a send status for an align-begin gyroscope request to one of two KrCmdController
 * handlers, picked by the kind fixed at construction. Because it implements OnMessageListener, an
 * instance can be handed to CommunicationManager with the request, and the status arrives through
 * messageStatus.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.AlignBeginGyroscopeReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class AlignBeginGyroscopeListener implements OnMessageListener {
    /**
     * Selects the handler: 0 goes to dispatchBeginAlignGyroscope, and every other value, negative
     * ones included, goes to the Alt variant.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final AlignBeginGyroscopeReq request;

    public AlignBeginGyroscopeListener(OnMessageCallback onMessageCallback, AlignBeginGyroscopeReq alignBeginGyroscopeReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = alignBeginGyroscopeReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        switch (this.kind) {
            case 0:
                AlignBeginGyroscopeReq alignBeginGyroscopeReq = this.request;
                // The status is passed on unchanged, together with the stored callback and
                // request.
                KrCmdController.dispatchBeginAlignGyroscope(this.callback, alignBeginGyroscopeReq, status);
                break;
            default:
                AlignBeginGyroscopeReq alignBeginGyroscopeReq2 = this.request;
                KrCmdController.dispatchBeginAlignGyroscopeAlt(this.callback, alignBeginGyroscopeReq2, status);
                break;
        }
    }
}
