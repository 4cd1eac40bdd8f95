/*
 * Binds a HandleInfo and a string to an RxJava Consumer, so ConnectingViewModel's equipment-detail
 * success or error handler receives them along with the result. Kind 0 takes the success path, and
 * any other kind takes the error path.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.model.HandleInfo;

import io.reactivex.functions.Consumer;

public final class ConnectingInfoConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    /**
     * The extra string captured at creation. It is forwarded untouched to both handlers.
     */
    public final String text;
    public final HandleInfo handleInfo;
    public final ConnectingViewModel viewModel;

    public ConnectingInfoConsumer(ConnectingViewModel connectingViewModel, HandleInfo handleInfo, String str, int i) {
        this.kind = i;
        this.viewModel = connectingViewModel;
        this.handleInfo = handleInfo;
        this.text = str;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Kind 0 expects a DataBean and every other kind casts to Throwable. Putting the two
        // instances in each other's onNext and onError slots throws ClassCastException.
        switch (this.kind) {
            case 0:
                ConnectingViewModel.onEquipmentDetailSuccess(this.viewModel, this.handleInfo, this.text, (DataBean) obj);
                break;
            default:
                ConnectingViewModel.onEquipmentDetailError(this.viewModel, this.handleInfo, this.text, (Throwable) obj);
                break;
        }
    }
}
