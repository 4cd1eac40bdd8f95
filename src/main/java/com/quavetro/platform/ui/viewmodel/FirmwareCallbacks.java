/*
 * Bundles four listener roles for FirmwareViewModel in one object: permission result, permission
 * rationale, a device reply carrying a status and response, and a status-only message. Each method
 * forwards to its own static handler with the view model first. No kind selector is involved, so
 * one instance can be registered for all four roles.
 */
package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class FirmwareCallbacks implements RequestCallback, ExplainReasonCallback, OnMessageCallback, OnMessageListener {
    public final FirmwareViewModel viewModel;

    public FirmwareCallbacks(FirmwareViewModel firmwareViewModel) {
        this.viewModel = firmwareViewModel;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean granted, List grantedList, List deniedList) {
        FirmwareViewModel.onPermissionResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        FirmwareViewModel.showPermissionExplanation(this.viewModel, scope, list);
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int status, BaseRsp baseRsp) {
        // The response is passed on without a cast, so the handler receives any BaseRsp subtype
        // and must narrow it itself.
        FirmwareViewModel.onOtaCompleteResponse(this.viewModel, status, baseRsp);
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public void messageStatus(int status) {
        // This listener carries no response body; only the integer status reaches the handler.
        FirmwareViewModel.onLimitUpgradeResult(this.viewModel, status);
    }
}
