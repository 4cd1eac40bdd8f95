/*
 * Adapts three listener interfaces to static handlers on one BluetoothDeviceViewModel: a
 * permission-request outcome, a permission-rationale prompt, and a device reply to a handle-info
 * query. Each callback passes its arguments on unchanged, with the stored view model added first.
 * One instance can therefore be handed to a permission request and to a device query at once.
 */
package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.listener.OnMessageCallback;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class BluetoothDeviceCallbacks implements OnMessageCallback, RequestCallback, ExplainReasonCallback {
    /**
     * The view model that every forwarded handler receives as its first argument. It is set once
     * in the constructor.
     */
    public final BluetoothDeviceViewModel viewModel;

    public BluetoothDeviceCallbacks(BluetoothDeviceViewModel bluetoothDeviceViewModel) {
        this.viewModel = bluetoothDeviceViewModel;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean granted, List grantedList, List deniedList) {
        BluetoothDeviceViewModel.onPermissionsResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        BluetoothDeviceViewModel.showPermissionRationale(this.viewModel, scope, list);
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int status, BaseRsp baseRsp) {
        // A reply of any other BaseRsp subtype throws ClassCastException here, before the handler
        // runs. A null reply passes the cast and reaches the handler as null.
        BluetoothDeviceViewModel.onHandleFirmwareResult(this.viewModel, status, (QueryHandleInfoRsp) baseRsp);
    }
}
