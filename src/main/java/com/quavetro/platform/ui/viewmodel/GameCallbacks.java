package com.quavetro.platform.ui.viewmodel;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionForwardCallback;
import permission.PermissionResultCallback;

/**
 * Permission result and settings redirect callbacks for GameViewModel.
 */
public final class GameCallbacks implements PermissionResultCallback, PermissionForwardCallback {
    public final GameViewModel viewModel;

    public GameCallbacks(GameViewModel gameViewModel) {
        this.viewModel = gameViewModel;
    }

    /**
     * granted and both lists are passed on without being inspected here.
     */
    @Override // permission.PermissionResultCallback
    public void onResult(boolean granted, ArrayList grantedList, ArrayList deniedList) {
        GameViewModel.onPermissionsResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // permission.PermissionForwardCallback
    public void onForwardToSettings(com.permissionx.guolindev.request.a scope, List list) {
        GameViewModel.onPermissionsRationale(this.viewModel, scope, list);
    }
}
