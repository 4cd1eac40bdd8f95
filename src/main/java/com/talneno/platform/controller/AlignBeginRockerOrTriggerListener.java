/*
 * Forwards a send status for an align-begin rocker-or-trigger request to one of two
 * KrCmdController handlers, chosen by the kind given at construction. Instances act as the
 * OnMessageListener passed to CommunicationManager alongside the request.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.AlignBeginRockerOrTriggerReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class AlignBeginRockerOrTriggerListener implements OnMessageListener {
    /**
     * Kind 0 selects dispatchBeginAlignRockerOrTrigger, and any other value selects
     * dispatchBeginAlignRockerOrTriggerAlt.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final AlignBeginRockerOrTriggerReq request;

    public AlignBeginRockerOrTriggerListener(OnMessageCallback onMessageCallback, AlignBeginRockerOrTriggerReq alignBeginRockerOrTriggerReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = alignBeginRockerOrTriggerReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        // All fields are final, so every status this listener receives goes to the same handler
        // with the same callback and request.
        switch (this.kind) {
            case 0:
                AlignBeginRockerOrTriggerReq alignBeginRockerOrTriggerReq = this.request;
                KrCmdController.dispatchBeginAlignRockerOrTrigger(this.callback, alignBeginRockerOrTriggerReq, status);
                break;
            default:
                AlignBeginRockerOrTriggerReq alignBeginRockerOrTriggerReq2 = this.request;
                KrCmdController.dispatchBeginAlignRockerOrTriggerAlt(this.callback, alignBeginRockerOrTriggerReq2, status);
                break;
        }
    }
}
