/*
 * PermissionX callback whose type number picks which NativeMapperViewModel entry point runs. For
 * rationale, 0 shows the app-permission dialog, 2 the overlay dialog, and any other value the
 * app-list dialog. For results, 1 goes to the app-permission handler and any other value to the
 * general handler (codes 1/2).
 */
package com.quavetro.platform.ui.viewmodel.mapper;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public final class PermissionCallback implements RequestCallback, ExplainReasonCallback {
    public final int type;
    public final NativeMapperViewModel model;

    public PermissionCallback(NativeMapperViewModel model, int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope builder, List list) {
        switch (type) {
            case 0:
                NativeMapperViewModel.showAppPermissionRationale(model, builder, list);
                return;
            case 2:
                NativeMapperViewModel.showPermissionRationale(model, builder, list);
                return;
            // Type 4, used by requestAppListPermissions, ends here.
            default:
                NativeMapperViewModel.showAppListPermissionRationale(model, builder, list);
                return;
        }
    }

    @Override
    public void onResult(boolean result, List grantedList, List deniedList) {
        switch (type) {
            case 1: {
                NativeMapperViewModel.onAppPermissionResult(model, result, grantedList, deniedList);
                return;
            }
            // Type 3 from requestPermissions ends here, and so does every type except 1.
            default: {
                NativeMapperViewModel.onPermissionResult(model, result, grantedList, deniedList);
                return;
            }
        }
    }
}
