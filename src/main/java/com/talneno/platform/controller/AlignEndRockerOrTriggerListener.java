/*
 * Forwards a send status for an align-end rocker-or-trigger request to one of two KrCmdController
 * handlers, chosen by the kind given at construction. Kind 0 reaches the Alt handler and all other
 * values reach the plain one.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.AlignEndRockerOrTriggerReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class AlignEndRockerOrTriggerListener implements OnMessageListener {
    /**
     * Kind 0 selects dispatchEndAlignRockerOrTriggerAlt, and any other value, such as 1 or -1,
     * selects dispatchEndAlignRockerOrTrigger.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final AlignEndRockerOrTriggerReq request;

    public AlignEndRockerOrTriggerListener(OnMessageCallback onMessageCallback, AlignEndRockerOrTriggerReq alignEndRockerOrTriggerReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = alignEndRockerOrTriggerReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        // Every call dispatches; nothing here filters or checks the status value.
        switch (this.kind) {
            case 0:
                AlignEndRockerOrTriggerReq alignEndRockerOrTriggerReq = this.request;
                KrCmdController.dispatchEndAlignRockerOrTriggerAlt(this.callback, alignEndRockerOrTriggerReq, status);
                break;
            default:
                AlignEndRockerOrTriggerReq alignEndRockerOrTriggerReq2 = this.request;
                KrCmdController.dispatchEndAlignRockerOrTrigger(this.callback, alignEndRockerOrTriggerReq2, status);
                break;
        }
    }
}
