/*
 * Implements three controller listener interfaces so one object can serve SeniorMacroViewModel as
 * a command-reply callback, a special-event listener and an escalation listener. Command replies
 * are routed by the construction code. The two event methods ignore the code and each goes to a
 * single fixed handler. Only code 0 casts its reply, to SupportMacroNumRsp.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnSpecialListener;

public final class SeniorMacroCallback implements OnMessageCallback, OnSpecialListener, OnEscalationListener {
    public final int callbackType;
    public final SeniorMacroViewModel viewModel;

    public SeniorMacroCallback(SeniorMacroViewModel seniorMacroViewModel, int i) {
        this.callbackType = i;
        this.viewModel = seniorMacroViewModel;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int i, BaseRsp baseRsp) {
        // Codes 2 and 3 have no case of their own and share the default branch with every other
        // unmatched value, so they reach handleStartRecordModeResponse.
        switch (this.callbackType) {
            case 0:
                SeniorMacroViewModel.handleMaxNumResponse(this.viewModel, i, (SupportMacroNumRsp) baseRsp);
                return;
            case 1:
                SeniorMacroViewModel.handleStopRecordingResponse(this.viewModel, i, baseRsp);
                return;
            case 4:
                SeniorMacroViewModel.handleRecordMacroStartResponse(this.viewModel, i, baseRsp);
                return;
            case 5:
                SeniorMacroViewModel.handleStopRecordModeResponse(this.viewModel, i, baseRsp);
                return;
            default:
                SeniorMacroViewModel.handleStartRecordModeResponse(this.viewModel, i, baseRsp);
                return;
        }
    }

    /**
     * This overload differs from the command-reply message only by its parameter list, so it runs
     * when the object is called as an OnEscalationListener; callbackType plays no part.
     */
    @Override // com.talneno.platform.listener.OnEscalationListener
    public void message(EscalationRsp escalationRsp) {
        SeniorMacroViewModel.handleTestModeEventResponse(this.viewModel, escalationRsp);
    }

    /**
     * Runs for every special event, whatever the callbackType is.
     */
    @Override // com.talneno.platform.listener.OnSpecialListener
    public void receive(EscalationRsp escalationRsp) {
        SeniorMacroViewModel.handleDpKeyEventResponse(this.viewModel, escalationRsp);
    }
}
