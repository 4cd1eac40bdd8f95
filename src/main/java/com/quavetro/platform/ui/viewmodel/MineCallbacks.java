package com.quavetro.platform.ui.viewmodel;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionForwardCallback;
import permission.PermissionResultCallback;

/**
 * Forwards permission outcomes to MineViewModel static handlers and holds no state besides the
 * view model.
 */
public final class MineCallbacks implements PermissionResultCallback, PermissionForwardCallback {
    public final MineViewModel viewModel;

    public MineCallbacks(MineViewModel mineViewModel) {
        this.viewModel = mineViewModel;
    }

    /**
     * The handler receives both lists even when granted is true.
     */
    @Override // permission.PermissionResultCallback
    public void onResult(boolean granted, ArrayList grantedList, ArrayList deniedList) {
        MineViewModel.forwardRequestPermissionsResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // permission.PermissionForwardCallback
    public void onForwardToSettings(com.permissionx.guolindev.request.a scope, List list) {
        MineViewModel.forwardPermissionRationale(this.viewModel, scope, list);
    }
}
