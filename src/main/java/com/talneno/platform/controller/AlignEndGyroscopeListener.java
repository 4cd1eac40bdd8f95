/*
 * Adapts a status notification into a call on KrCmdController. Each instance keeps the caller's
 * callback and the request it belongs to. When messageStatus receives a status, it passes all
 * three to one of two static handlers, chosen by kind.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.AlignEndGyroscopeReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class AlignEndGyroscopeListener implements OnMessageListener {
    /**
     * Picks the handler. Only 0 takes the end-alignment handler; any other value, including
     * negatives, takes the alternate one.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final AlignEndGyroscopeReq request;

    public AlignEndGyroscopeListener(OnMessageCallback onMessageCallback, AlignEndGyroscopeReq alignEndGyroscopeReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = alignEndGyroscopeReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        switch (this.kind) {
            case 0:
                // The same callback and request instance reach either handler, so both handlers
                // see one request object.
                KrCmdController.onEndAlignGyroscopeStatus(this.callback, this.request, status);
                return;
            default:
                KrCmdController.onEndAlignGyroscopeAltStatus(this.callback, this.request, status);
                return;
        }
    }
}
