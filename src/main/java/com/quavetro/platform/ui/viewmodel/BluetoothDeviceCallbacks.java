package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.listener.OnMessageCallback;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionForwardCallback;
import permission.PermissionResultCallback;

/**
 * Routes permission prompts and handle-info replies to BluetoothDeviceViewModel. One instance can
 * be registered for all three callback types, because each method forwards to its own static
 * handler.
 */
public final class BluetoothDeviceCallbacks implements OnMessageCallback, PermissionResultCallback, PermissionForwardCallback {
    public final BluetoothDeviceViewModel viewModel;

    public BluetoothDeviceCallbacks(BluetoothDeviceViewModel bluetoothDeviceViewModel) {
        this.viewModel = bluetoothDeviceViewModel;
    }

    @Override // permission.PermissionResultCallback
    public void onResult(boolean granted, ArrayList grantedList, ArrayList deniedList) {
        BluetoothDeviceViewModel.onPermissionsResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // permission.PermissionForwardCallback
    public void onForwardToSettings(com.permissionx.guolindev.request.a scope, List list) {
        BluetoothDeviceViewModel.showPermissionRationale(this.viewModel, scope, list);
    }

    /**
     * The response is cast to QueryHandleInfoRsp, so registering this for any other query throws
     * ClassCastException. A null response reaches the handler as null.
     */
    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int i, BaseRsp baseRsp) {
        BluetoothDeviceViewModel.onHandleFirmwareResult(this.viewModel, i, (QueryHandleInfoRsp) baseRsp);
    }
}
