/*
 * Carries a HandleInfo into DeviceViewModel's equipment-detail callbacks. Kind 0 routes a DataBean
 * to the result handler, and any other kind routes a Throwable to the error handler. The captured
 * HandleInfo goes along in both cases.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.model.HandleInfo;

import io.reactivex.functions.Consumer;

public final class DeviceHandleInfoConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    /**
     * Captured at creation and passed unchanged to whichever handler runs.
     */
    public final HandleInfo handleInfo;
    public final DeviceViewModel viewModel;

    public DeviceHandleInfoConsumer(DeviceViewModel deviceViewModel, HandleInfo handleInfo, int i) {
        this.kind = i;
        this.viewModel = deviceViewModel;
        this.handleInfo = handleInfo;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                DeviceViewModel.onEquipmentDetailResult(this.viewModel, this.handleInfo, (DataBean) obj);
                break;
            default:
                DeviceViewModel.onEquipmentDetailError(this.viewModel, this.handleInfo, (Throwable) obj);
                break;
        }
    }
}
