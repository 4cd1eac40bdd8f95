/*
 * Bridges three device listener interfaces to static handlers on OSeniorMacroViewModel. Result
 * messages are routed by the kind given at construction. The two escalation callbacks ignore kind
 * and each always reaches the same handler, so one instance can be registered for both event
 * types.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnSpecialListener;

public final class SeniorMacroCallback implements OnMessageCallback, OnSpecialListener, OnEscalationListener {
    public final int kind;
    public final OSeniorMacroViewModel viewModel;

    public SeniorMacroCallback(OSeniorMacroViewModel oSeniorMacroViewModel, int i) {
        this.kind = i;
        this.viewModel = oSeniorMacroViewModel;
    }

    @Override
    public void message(int i, BaseRsp baseRsp) {
        // Kinds 0, 2, 3 and the default pass the raw BaseRsp on, and only kind 1 casts, to
        // SupportMacroNumRsp. Any value above 3 lands on the command handler.
        switch (this.kind) {
            case 0:
                OSeniorMacroViewModel.onMacroResponse(this.viewModel, i, baseRsp);
                return;
            case 1:
                OSeniorMacroViewModel.onSupportMacroNum(this.viewModel, i, (SupportMacroNumRsp) baseRsp);
                return;
            case 2:
                OSeniorMacroViewModel.onMacroUpdateResponse(this.viewModel, i, baseRsp);
                return;
            case 3:
                OSeniorMacroViewModel.onMacroStateResponse(this.viewModel, i, baseRsp);
                return;
            default:
                OSeniorMacroViewModel.onMacroCommandResponse(this.viewModel, i, baseRsp);
                return;
        }
    }

    @Override
    public void receive(EscalationRsp escalationRsp) {
        OSeniorMacroViewModel.onSpecialReceive(this.viewModel, escalationRsp);
    }

    /**
     * This overload comes from OnEscalationListener and is separate from message(int, BaseRsp)
     * above, and it does not look at kind.
     */
    @Override
    public void message(EscalationRsp escalationRsp) {
        OSeniorMacroViewModel.onEscalationMessage(this.viewModel, escalationRsp);
    }
}
