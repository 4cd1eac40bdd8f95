package com.quavetro.platform.ui.viewmodel.user;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionForwardCallback;
import permission.PermissionResultCallback;

/**
 * Forwards both permission callbacks to static PersonalViewModel handlers for the held view model,
 * with the arguments unchanged.
 */
public final class PersonalCallback implements PermissionResultCallback, PermissionForwardCallback {
    public final PersonalViewModel viewModel;

    public PersonalCallback(PersonalViewModel personalViewModel) {
        this.viewModel = personalViewModel;
    }

    @Override
    public void handlePermissionResult(boolean granted, ArrayList grantedList, ArrayList deniedList) {
        PersonalViewModel.handlePermissionResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override
    public void handlePermissionExplain(com.permissionx.guolindev.request.a scope, List permissions) {
        PersonalViewModel.handlePermissionExplain(this.viewModel, scope, permissions);
    }
}
