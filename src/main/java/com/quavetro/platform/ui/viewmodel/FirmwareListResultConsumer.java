/*
 * Splits the firmware-list request outcome for FirmwareListViewModel between its success and error
 * handlers. Kind 0 casts the item to DataBean, and any other kind casts it to Throwable. One
 * instance is therefore needed for each slot of a subscription.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class FirmwareListResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final FirmwareListViewModel viewModel;

    public FirmwareListResultConsumer(FirmwareListViewModel firmwareListViewModel, int i) {
        this.kind = i;
        this.viewModel = firmwareListViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                FirmwareListViewModel.handleFirmwareListResult(this.viewModel, (DataBean) obj);
                break;
            default:
                FirmwareListViewModel.handleFirmwareListError(this.viewModel, (Throwable) obj);
                break;
        }
    }
}
