/*
 * Routes the equipment-list request outcome to EquipmentViewModel. Kind 0 passes a DataBean to the
 * result handler, and any other kind passes a Throwable to the error handler. A subscription
 * therefore needs one instance of each.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class EquipmentResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final EquipmentViewModel viewModel;

    public EquipmentResultConsumer(EquipmentViewModel equipmentViewModel, int i) {
        this.kind = i;
        this.viewModel = equipmentViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                EquipmentViewModel.onEquipmentListResult(this.viewModel, (DataBean) obj);
                break;
            default:
                EquipmentViewModel.onEquipmentListError(this.viewModel, (Throwable) obj);
                break;
        }
    }
}
