/*
 * Serves as an RxJava Consumer for ConnectedViewModel, with one class covering both success and
 * error callbacks and the kind number choosing between them. Kinds 0 and 2 expect a Throwable,
 * kind 1 expects a DataBean, and every other kind expects a Long tick value.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class ConnectedResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final ConnectedViewModel viewModel;

    public ConnectedResultConsumer(ConnectedViewModel connectedViewModel, int i) {
        this.kind = i;
        this.viewModel = connectedViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Kind 3, or any value not listed, casts to Long and so must be fed from a Long-emitting
        // stream. Giving it a DataBean would throw ClassCastException.
        switch (this.kind) {
            case 0:
                ConnectedViewModel.onSyncBatteryError(this.viewModel, (Throwable) obj);
                break;
            case 1:
                ConnectedViewModel.onShareConfigResult(this.viewModel, (DataBean) obj);
                break;
            case 2:
                ConnectedViewModel.onShareConfigError(this.viewModel, (Throwable) obj);
                break;
            default:
                ConnectedViewModel.onBatteryTick(this.viewModel, (Long) obj);
                break;
        }
    }
}
