/*
 * Forwards a send status for an align-complete gyroscope request to one of two KrCmdController
 * handlers, chosen by the kind given at construction. An instance is meant to be passed as the
 * OnMessageListener when the request is sent.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.AlignCompleteGyroscopeReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class AlignCompleteGyroscopeListener implements OnMessageListener {
    /**
     * Kind 0 selects dispatchCompleteAlignGyroscope, and every other value selects
     * dispatchCompleteAlignGyroscopeAlt.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final AlignCompleteGyroscopeReq request;

    public AlignCompleteGyroscopeListener(OnMessageCallback onMessageCallback, AlignCompleteGyroscopeReq alignCompleteGyroscopeReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = alignCompleteGyroscopeReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        switch (this.kind) {
            case 0:
                AlignCompleteGyroscopeReq alignCompleteGyroscopeReq = this.request;
                // The status is handed over as received; the listener keeps no record of it.
                KrCmdController.dispatchCompleteAlignGyroscope(this.callback, alignCompleteGyroscopeReq, status);
                break;
            default:
                AlignCompleteGyroscopeReq alignCompleteGyroscopeReq2 = this.request;
                KrCmdController.dispatchCompleteAlignGyroscopeAlt(this.callback, alignCompleteGyroscopeReq2, status);
                break;
        }
    }
}
