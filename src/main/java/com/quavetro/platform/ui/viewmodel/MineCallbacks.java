/*
 * Relays PermissionX permission-outcome and rationale callbacks to MineViewModel's static
 * forwarding methods. The stored view model goes first, and the library's arguments are passed
 * through without casting or copying.
 */
package com.quavetro.platform.ui.viewmodel;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class MineCallbacks implements RequestCallback, ExplainReasonCallback {
    public final MineViewModel viewModel;

    public MineCallbacks(MineViewModel mineViewModel) {
        this.viewModel = mineViewModel;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean granted, List grantedList, List deniedList) {
        MineViewModel.forwardRequestPermissionsResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        MineViewModel.forwardPermissionRationale(this.viewModel, scope, list);
    }
}
