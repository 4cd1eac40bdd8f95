/*
 * Gives FirmwareListViewModel one object that answers four callback interfaces: permission
 * outcome, permission rationale, a device reply with status and response, and a status-only
 * notice. Each method forwards its arguments to its own static handler with the view model added
 * first. None of them reads any state other than the view model.
 */
package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class FirmwareListCallbacks implements OnMessageListener, OnMessageCallback, RequestCallback, ExplainReasonCallback {
    public final FirmwareListViewModel viewModel;

    public FirmwareListCallbacks(FirmwareListViewModel firmwareListViewModel) {
        this.viewModel = firmwareListViewModel;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean granted, List grantedList, List deniedList) {
        FirmwareListViewModel.onPermissionResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        FirmwareListViewModel.showPermissionRationale(this.viewModel, scope, list);
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int status, BaseRsp baseRsp) {
        // The reply is forwarded as a plain BaseRsp, so the handler has to do any narrowing to a
        // concrete response type.
        FirmwareListViewModel.onOtaCompleteResponse(this.viewModel, status, baseRsp);
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public void messageStatus(int status) {
        // Only the integer status arrives through this listener, with no response object.
        FirmwareListViewModel.onLimitUpgradeResult(this.viewModel, status);
    }
}
