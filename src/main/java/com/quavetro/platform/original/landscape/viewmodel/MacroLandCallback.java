/*
 * Serves as both a response callback and an escalation listener for OSeniorMacroLandViewModel.
 * message(int, BaseRsp) picks a handler from the type fixed at construction. The two escalation
 * methods ignore type and go to their own handlers, so every instance forwards escalations the
 * same way whatever its type.
 */
package com.quavetro.platform.original.landscape.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnSpecialListener;

/**
 * Routes responses and escalations to the {@link OSeniorMacroLandViewModel} handler selected by {@code type}.
 */
public final class MacroLandCallback implements OnMessageCallback, OnSpecialListener, OnEscalationListener {
    public final int type;
    public final OSeniorMacroLandViewModel viewModel;

    public MacroLandCallback(OSeniorMacroLandViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public void message(int code, BaseRsp rsp) {
        // Only type 0 casts the response, to SupportMacroNumRsp; the other branches pass the
        // BaseRsp as it is. Types 3, 4 and any unlisted value share handleOtherResponse. Case 5 is
        // still matched even though it comes after the default label, because label order does not
        // affect switch matching.
        switch (type) {
            case 0:
                OSeniorMacroLandViewModel.onSupportMacroNumResult(viewModel, code, (SupportMacroNumRsp) rsp);
                break;
            case 1:
                OSeniorMacroLandViewModel.handleResponse1(viewModel, code, rsp);
                break;
            case 2:
                OSeniorMacroLandViewModel.handleResponse2(viewModel, code, rsp);
                break;
            case 3:
            case 4:
            default:
                OSeniorMacroLandViewModel.handleOtherResponse(viewModel, code, rsp);
                break;
            case 5:
                OSeniorMacroLandViewModel.handleResponse5(viewModel, code, rsp);
                break;
        }
    }

    @Override
    public void receive(EscalationRsp rsp) {
        OSeniorMacroLandViewModel.onEscalationReceived(viewModel, rsp);
    }

    @Override
    public void message(EscalationRsp rsp) {
        OSeniorMacroLandViewModel.onEscalationMessage(viewModel, rsp);
    }
}
