/*
 * Forwards PermissionX results and rationale prompts to GameViewModel's static handlers. The
 * stored view model goes first, and the library's arguments follow unchanged.
 */
package com.quavetro.platform.ui.viewmodel;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class GameCallbacks implements RequestCallback, ExplainReasonCallback {
    public final GameViewModel viewModel;

    public GameCallbacks(GameViewModel gameViewModel) {
        this.viewModel = gameViewModel;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean granted, List grantedList, List deniedList) {
        // The granted and denied lists are handed over as received, without copying or casting.
        GameViewModel.onPermissionsResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        GameViewModel.onPermissionsRationale(this.viewModel, scope, list);
    }
}
