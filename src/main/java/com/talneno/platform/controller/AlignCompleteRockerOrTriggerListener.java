/*
 * Forwards a send status for an align-complete rocker-or-trigger request to one of two
 * KrCmdController handlers, chosen by the kind given at construction. Here kind 0 reaches the Alt
 * handler and other values reach the plain one.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.AlignCompleteRockerOrTriggerReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class AlignCompleteRockerOrTriggerListener implements OnMessageListener {
    /**
     * Kind 0 selects dispatchCompleteAlignRockerOrTriggerAlt, and any other value selects
     * dispatchCompleteAlignRockerOrTrigger.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final AlignCompleteRockerOrTriggerReq request;

    public AlignCompleteRockerOrTriggerListener(OnMessageCallback onMessageCallback, AlignCompleteRockerOrTriggerReq alignCompleteRockerOrTriggerReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = alignCompleteRockerOrTriggerReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        // The mapping is reversed from the gyroscope listeners, so a caller copying a kind from
        // one of those would reach the other handler here.
        switch (this.kind) {
            case 0:
                AlignCompleteRockerOrTriggerReq alignCompleteRockerOrTriggerReq = this.request;
                KrCmdController.dispatchCompleteAlignRockerOrTriggerAlt(this.callback, alignCompleteRockerOrTriggerReq, status);
                break;
            default:
                AlignCompleteRockerOrTriggerReq alignCompleteRockerOrTriggerReq2 = this.request;
                KrCmdController.dispatchCompleteAlignRockerOrTrigger(this.callback, alignCompleteRockerOrTriggerReq2, status);
                break;
        }
    }
}
