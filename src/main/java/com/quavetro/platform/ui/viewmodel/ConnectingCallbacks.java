/*
 * Relays PermissionX permission results and rationale prompts for ConnectingViewModel to two of
 * its static handlers, adding the stored view model as the first argument.
 */
package com.quavetro.platform.ui.viewmodel;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class ConnectingCallbacks implements RequestCallback, ExplainReasonCallback {
    public final ConnectingViewModel viewModel;

    public ConnectingCallbacks(ConnectingViewModel connectingViewModel) {
        this.viewModel = connectingViewModel;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean granted, List grantedList, List deniedList) {
        // The handler takes ArrayList, so these casts throw ClassCastException if another List
        // implementation is supplied. A null list passes through unchanged.
        ConnectingViewModel.onPermissionResult_0(this.viewModel, granted, (ArrayList) grantedList, (ArrayList) deniedList);
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        ConnectingViewModel.showRationaleDialog_1(this.viewModel, scope, list);
    }
}
