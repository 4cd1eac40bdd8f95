/*
 * Adapts PermissionX's result and explain-reason callbacks to two static handlers on
 * NativeConfigViewModel, so a single object can serve both hooks of one permission request.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class NativeConfigPermissionCallback implements RequestCallback, ExplainReasonCallback {
    public final NativeConfigViewModel viewModel;

    public NativeConfigPermissionCallback(NativeConfigViewModel nativeConfigViewModel) {
        this.viewModel = nativeConfigViewModel;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean granted, List grantedList, List deniedList) {
        // Passes the overall granted flag and both lists through unchanged, so all interpretation
        // happens in the view model.
        NativeConfigViewModel.onGalleryPermissionResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List deniedList) {
        // The ExplainScope is forwarded so the handler can show a rationale and re-request through
        // PermissionX.
        NativeConfigViewModel.onGalleryPermissionDenied(this.viewModel, scope, deniedList);
    }
}
