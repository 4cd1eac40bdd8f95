package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.OnEscalationListener;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionForwardCallback;
import permission.PermissionResultCallback;

/**
 * One object acts as the permission result callback, the settings-forward callback and the
 * escalation listener for a single MapperSettingViewModel. Each call is passed on unchanged to a
 * static method there.
 */
public final class MapperSettingListener implements PermissionResultCallback, PermissionForwardCallback, OnEscalationListener {
    public final MapperSettingViewModel viewModel;

    public MapperSettingListener(MapperSettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(boolean allGranted, ArrayList deniedList, ArrayList grantedList) {
        MapperSettingViewModel.forwardPermissionResult(this.viewModel, allGranted, deniedList, grantedList);
    }

    @Override
    public void onForwardToSettings(com.permissionx.guolindev.request.a scope, List permissionList) {
        MapperSettingViewModel.showRationale(this.viewModel, scope, permissionList);
    }

    @Override
    public void message(EscalationRsp escalationRsp) {
        MapperSettingViewModel.forwardEscalationRsp(this.viewModel, escalationRsp);
    }
}
