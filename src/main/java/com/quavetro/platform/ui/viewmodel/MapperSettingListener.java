/*
 * Adapts two PermissionX callbacks and OnEscalationListener into static MapperSettingViewModel
 * methods. One object holding the view model can then be passed wherever a permission result, a
 * rationale prompt or an escalation response is expected. Each method forwards its arguments
 * unchanged, including the raw permission lists.
 */
package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.OnEscalationListener;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class MapperSettingListener implements RequestCallback, ExplainReasonCallback, OnEscalationListener {
    public final MapperSettingViewModel viewModel;

    public MapperSettingListener(MapperSettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(boolean allGranted, List deniedList, List grantedList) {
        MapperSettingViewModel.forwardPermissionResult(this.viewModel, allGranted, deniedList, grantedList);
    }

    @Override
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List permissionList) {
        MapperSettingViewModel.showRationale(this.viewModel, scope, permissionList);
    }

    @Override
    public void message(EscalationRsp escalationRsp) {
        MapperSettingViewModel.forwardEscalationRsp(this.viewModel, escalationRsp);
    }
}
