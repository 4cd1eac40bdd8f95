/*
 * An RxJava Consumer for SeMacroViewModel's light-detail request. Code 0 passes a DataBean to the
 * data handler, and any other code passes a Throwable to the error handler.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class SeMacroConsumer implements Consumer {
    public final int callbackType;
    public final SeMacroViewModel viewModel;

    public SeMacroConsumer(SeMacroViewModel seMacroViewModel, int callbackType) {
        this.callbackType = callbackType;
        this.viewModel = seMacroViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object result) throws Exception {
        if (this.callbackType == 0) {
            SeMacroViewModel.onLightDetailData(this.viewModel, (DataBean) result);
        } else {
            SeMacroViewModel.onLightDetailError(this.viewModel, (Throwable) result);
        }
    }
}
