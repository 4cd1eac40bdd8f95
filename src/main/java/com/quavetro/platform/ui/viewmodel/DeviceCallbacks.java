/*
 * Combines PermissionX callbacks and device message callbacks for DeviceViewModel in one object.
 * The permission methods ignore kind and go to the same two handlers every time. message() uses
 * kind to choose between the firmware handle-info reply and the record-key reply. So an instance
 * of any kind works as a permission callback.
 */
package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;
import com.talneno.platform.listener.OnMessageCallback;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class DeviceCallbacks implements OnMessageCallback, RequestCallback, ExplainReasonCallback {
    // selects the handler that message() forwards to
    public final int kind;
    public final DeviceViewModel viewModel;

    public DeviceCallbacks(DeviceViewModel deviceViewModel, int i) {
        this.kind = i;
        this.viewModel = deviceViewModel;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean granted, List grantedList, List deniedList) {
        DeviceViewModel.onPermissionsResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        DeviceViewModel.onPermissionsExplain(this.viewModel, scope, list);
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int i, BaseRsp baseRsp) {
        // Kind 0 casts the reply to QueryHandleInfoRsp, and 1 or any other value casts it to
        // QueryRecordKeyRsp. Registering an instance with the wrong kind for a query throws
        // ClassCastException when the reply arrives.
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
