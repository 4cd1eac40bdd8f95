package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionForwardCallback;
import permission.PermissionResultCallback;

/**
 * One instance serves permission prompts, OTA completion responses and the upgrade-limit status.
 * Each is forwarded to a separate FirmwareListViewModel handler.
 */
public final class FirmwareListCallbacks implements OnMessageListener, OnMessageCallback, PermissionResultCallback, PermissionForwardCallback {
    public final FirmwareListViewModel viewModel;

    public FirmwareListCallbacks(FirmwareListViewModel firmwareListViewModel) {
        this.viewModel = firmwareListViewModel;
    }

    @Override // permission.PermissionResultCallback
    public void onResult(boolean granted, ArrayList grantedList, ArrayList deniedList) {
        FirmwareListViewModel.onPermissionResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // permission.PermissionForwardCallback
    public void onForwardToSettings(com.permissionx.guolindev.request.a scope, List list) {
        FirmwareListViewModel.showPermissionRationale(this.viewModel, scope, list);
    }

    /**
     * The response is passed as BaseRsp without a cast, so any response type is accepted.
     */
    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int i, BaseRsp baseRsp) {
        FirmwareListViewModel.onOtaCompleteResponse(this.viewModel, i, baseRsp);
    }

    /**
     * Only a status code arrives here, with no response object.
     */
    @Override // com.talneno.platform.listener.OnMessageListener
    public void messageStatus(int i) {
        FirmwareListViewModel.onLimitUpgradeResult(this.viewModel, i);
    }
}
