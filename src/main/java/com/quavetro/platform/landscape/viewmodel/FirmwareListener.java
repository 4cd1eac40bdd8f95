/*
 * Binds a FirmwareUpgradeViewModel to three unrelated callbacks: the OTA completion reply, a
 * status code from a message listener, and PermissionX's explain-reason hook. Each is forwarded
 * unchanged to a static handler on that model. There is no kind field, because each interface
 * method has exactly one target.
 */
package com.quavetro.platform.landscape.viewmodel;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

import java.util.List;

public final class FirmwareListener implements ExplainReasonCallback, OnMessageCallback, OnMessageListener {
    public final FirmwareUpgradeViewModel model;

    public FirmwareListener(FirmwareUpgradeViewModel firmwareUpgradeViewModel) {
        this.model = firmwareUpgradeViewModel;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int errorCode, BaseRsp baseRsp) {
        FirmwareUpgradeViewModel.onCompleteOtaResult(this.model, errorCode, baseRsp);
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public void messageStatus(int ret) {
        // ret is passed through raw; its meaning is decided inside onLimitUpgradeResult.
        FirmwareUpgradeViewModel.onLimitUpgradeResult(this.model, ret);
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope request, List deniedList) {
        // Forwards PermissionX's ExplainScope and the denied list untouched, leaving the model to
        // act on them.
        FirmwareUpgradeViewModel.explainPermissionRequest(this.model, request, deniedList);
    }
}
