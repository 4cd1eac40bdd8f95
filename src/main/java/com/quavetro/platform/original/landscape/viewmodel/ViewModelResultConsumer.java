/*
 * Serves as an RxJava Consumer for either the success side or the error side of a subscription,
 * chosen by type, and forwards the value to OMacroSeniorViewModel.
 */
package com.quavetro.platform.original.landscape.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

/**
 * Passes a request result (type 0) or its error (any other type) to {@link OMacroSeniorViewModel}.
 */
public final class ViewModelResultConsumer implements Consumer {
    public final int type;
    public final OMacroSeniorViewModel viewModel;

    public ViewModelResultConsumer(OMacroSeniorViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object arg1) {
        // A type-0 instance expects a DataBean, and any other type treats the value as a
        // Throwable. The two instances must therefore be passed to the matching subscribe slots.
        switch (type) {
            case 0:
                OMacroSeniorViewModel.onDataReceived(viewModel, (DataBean) arg1);
                break;
            case 1:
            default:
                OMacroSeniorViewModel.onDataError(viewModel, (Throwable) arg1);
                break;
        }
    }
}
