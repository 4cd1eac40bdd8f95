package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;
import com.talneno.platform.listener.OnMessageCallback;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionForwardCallback;
import permission.PermissionResultCallback;

/**
 * kind affects only message(). The permission methods ignore it, so any kind works when this is
 * used only as a permission callback.
 */
public final class DeviceCallbacks implements OnMessageCallback, PermissionResultCallback, PermissionForwardCallback {
    // selects the handler that message() forwards to
    public final int kind;
    public final DeviceViewModel viewModel;

    public DeviceCallbacks(DeviceViewModel deviceViewModel, int i) {
        this.kind = i;
        this.viewModel = deviceViewModel;
    }

    @Override // permission.PermissionResultCallback
    public void onResult(boolean granted, ArrayList grantedList, ArrayList deniedList) {
        DeviceViewModel.onPermissionsResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // permission.PermissionForwardCallback
    public void onForwardToSettings(com.permissionx.guolindev.request.a scope, List list) {
        DeviceViewModel.onPermissionsExplain(this.viewModel, scope, list);
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int i, BaseRsp baseRsp) {
        // Kind 0 casts the response to QueryHandleInfoRsp, and any other kind casts to
        // QueryRecordKeyRsp. The kind must match the query this is registered on, or the cast
        // throws.
        switch (this.kind) {
            case 0:
                DeviceViewModel.onFirmwareQueryResult(this.viewModel, i, (QueryHandleInfoRsp) baseRsp);
                break;
            default:
                DeviceViewModel.onRecordKeyResult(this.viewModel, i, (QueryRecordKeyRsp) baseRsp);
                break;
        }
    }
}
