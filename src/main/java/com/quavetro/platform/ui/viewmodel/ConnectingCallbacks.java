package com.quavetro.platform.ui.viewmodel;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionForwardCallback;
import permission.PermissionResultCallback;

/**
 * Forwards permission results and settings redirects to ConnectingViewModel. Both interfaces are
 * implemented so one instance can be passed for both.
 */
public final class ConnectingCallbacks implements PermissionResultCallback, PermissionForwardCallback {
    public final ConnectingViewModel viewModel;

    public ConnectingCallbacks(ConnectingViewModel connectingViewModel) {
        this.viewModel = connectingViewModel;
    }

    @Override // permission.PermissionResultCallback
    public void onResult(boolean granted, ArrayList grantedList, ArrayList deniedList) {
        ConnectingViewModel.onPermissionResult(this.viewModel, granted, grantedList, deniedList);
    }

    /**
     * scope and list are forwarded untouched.
     */
    @Override // permission.PermissionForwardCallback
    public void onForwardToSettings(com.permissionx.guolindev.request.a scope, List list) {
        ConnectingViewModel.showRationaleDialog(this.viewModel, scope, list);
    }
}
