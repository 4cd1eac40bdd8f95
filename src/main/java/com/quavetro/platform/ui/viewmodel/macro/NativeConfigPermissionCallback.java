package com.quavetro.platform.ui.viewmodel.macro;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionDeniedCallback;
import permission.PermissionResultCallback;

/**
 * Sends both the permission result and the denial prompt to the gallery permission handlers of one
 * view model. It holds no other state.
 */
public final class NativeConfigPermissionCallback implements PermissionResultCallback, PermissionDeniedCallback {
    public final NativeConfigViewModel viewModel;

    public NativeConfigPermissionCallback(NativeConfigViewModel nativeConfigViewModel) {
        this.viewModel = nativeConfigViewModel;
    }

    @Override // permission.PermissionResultCallback
    public void onPermissionsResult(boolean granted, ArrayList grantedList, ArrayList deniedList) {
        NativeConfigViewModel.onGalleryPermissionResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // permission.PermissionDeniedCallback
    public void onPermissionsDenied(com.permissionx.guolindev.request.a scope, List deniedList) {
        NativeConfigViewModel.onGalleryPermissionDenied(this.viewModel, scope, deniedList);
    }
}
