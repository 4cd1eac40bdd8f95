/*
 * Adapts an RxJava Consumer to OKeyTestViewModel. Type 0 forwards a DataBean key-test result, and
 * any other type treats the value as a Throwable and forwards it to the error handler.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class KeyTestConsumer implements Consumer {
    public final int type;

    public final OKeyTestViewModel viewModel;

    public  KeyTestConsumer(OKeyTestViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        // A value of the wrong class for the chosen type throws ClassCastException here, so the
        // instance must sit in the slot its type expects.
        switch (type) {
            case 0:
                OKeyTestViewModel.onTestKeyResult(viewModel, (DataBean) value);
                break;
            default:
                OKeyTestViewModel.onTestKeyError(viewModel, (Throwable) value);
        }
    }
}
