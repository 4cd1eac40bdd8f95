/*
 * Forwards a send status for a set-keyboard-mode request to one of two KrCmdController handlers,
 * chosen by the kind given at construction. Kind 0 reaches the Alt handler and other values reach
 * the plain one.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.SetKeyBoardModeReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class SetKeyBoardModeListener implements OnMessageListener {
    /**
     * Kind 0 selects dispatchSetKeyBoardModeAlt, and every other value selects
     * dispatchSetKeyBoardMode.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final SetKeyBoardModeReq request;

    public SetKeyBoardModeListener(OnMessageCallback onMessageCallback, SetKeyBoardModeReq setKeyBoardModeReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = setKeyBoardModeReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        switch (this.kind) {
            case 0:
                SetKeyBoardModeReq setKeyBoardModeReq = this.request;
                // The status is forwarded unchanged; no state is kept between calls.
                KrCmdController.dispatchSetKeyBoardModeAlt(this.callback, setKeyBoardModeReq, status);
                break;
            default:
                SetKeyBoardModeReq setKeyBoardModeReq2 = this.request;
                KrCmdController.dispatchSetKeyBoardMode(this.callback, setKeyBoardModeReq2, status);
                break;
        }
    }
}
