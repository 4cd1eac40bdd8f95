/*
 * Sends the test-key request outcome to KeyTestViewModel. Kind 0 passes a DataBean to the data
 * handler, and any other kind passes a Throwable to the error handler. A subscription uses one
 * instance per slot.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class KeyTestResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final KeyTestViewModel viewModel;

    public KeyTestResultConsumer(KeyTestViewModel keyTestViewModel, int i) {
        this.kind = i;
        this.viewModel = keyTestViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                KeyTestViewModel.onTestKeyData(this.viewModel, (DataBean) obj);
                break;
            default:
                KeyTestViewModel.onTestKeyError(this.viewModel, (Throwable) obj);
                break;
        }
    }
}
