/*
 * Forwards a status to KrCmdController together with the stored callback and request. Kind 0 goes
 * to the end-alignment handler for the handle key; any other kind goes to the query handler.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.AlignHandleKeyReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class AlignHandleKeyListener implements OnMessageListener {
    /**
     * Fixed at construction. Only 0 is tested explicitly, so values such as 1, 5 or -1 all take
     * the query path.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final AlignHandleKeyReq request;

    public AlignHandleKeyListener(OnMessageCallback onMessageCallback, AlignHandleKeyReq alignHandleKeyReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = alignHandleKeyReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        // Each branch returns right away, so exactly one handler runs per status.
        switch (this.kind) {
            case 0:
                KrCmdController.onEndAlignHandleKeyStatus(this.callback, this.request, status);
                return;
            default:
                KrCmdController.onQueryAlignHandleKeyStatus(this.callback, this.request, status);
                return;
        }
    }
}
