/*
 * A single RxJava Consumer class that serves five DeviceViewModel streams, chosen by kind. The
 * streams are a Long timeout tick, the equipment-list result and error, and the firmware-info
 * result and error.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class DeviceResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final DeviceViewModel viewModel;

    public DeviceResultConsumer(DeviceViewModel deviceViewModel, int i) {
        this.kind = i;
        this.viewModel = deviceViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Kind 0 takes a Long, kinds 1 and 3 take a DataBean, and kind 2 takes a Throwable. For
        // example, kind 4 or any value outside 0 to 3 casts to Throwable and calls
        // onFirmwareError.
        switch (this.kind) {
            case 0:
                DeviceViewModel.onTimeout(this.viewModel, (Long) obj);
                break;
            case 1:
                DeviceViewModel.onEquipmentListResult(this.viewModel, (DataBean) obj);
                break;
            case 2:
                DeviceViewModel.onEquipmentListError(this.viewModel, (Throwable) obj);
                break;
            case 3:
                DeviceViewModel.onFirmwareInfoResult(this.viewModel, (DataBean) obj);
                break;
            default:
                DeviceViewModel.onFirmwareError(this.viewModel, (Throwable) obj);
                break;
        }
    }
}
