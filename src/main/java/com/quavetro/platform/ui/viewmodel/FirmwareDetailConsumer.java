/*
 * Delivers the firmware request outcome for one EquipmentDetail to FirmwareViewModel. Kind 0
 * routes the DataBean result to the response handler, and any other kind routes the Throwable to
 * the error handler. The captured detail is passed along in both cases.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.model.EquipmentDetail;

import io.reactivex.functions.Consumer;

public final class FirmwareDetailConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final EquipmentDetail detail;
    public final FirmwareViewModel viewModel;

    public FirmwareDetailConsumer(FirmwareViewModel firmwareViewModel, EquipmentDetail equipmentDetail, int kind) {
        this.kind = kind;
        this.viewModel = firmwareViewModel;
        this.detail = equipmentDetail;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object result) {
        // A kind of 1, 2 or any nonzero value takes the error path, so only kind 0 may be
        // subscribed to the success stream.
        switch (this.kind) {
            case 0:
                FirmwareViewModel.onFirmwareResponse(this.viewModel, this.detail, (DataBean) result);
                break;
            default:
                FirmwareViewModel.onFirmwareRequestError(this.viewModel, this.detail, (Throwable) result);
                break;
        }
    }
}
