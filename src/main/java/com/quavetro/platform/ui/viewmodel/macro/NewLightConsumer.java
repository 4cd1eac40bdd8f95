/*
 * An RxJava Consumer that forwards to NewLightViewModel. Code 0 treats the value as a DataBean
 * result and any other code treats it as a Throwable, so the code must match whether the instance
 * is used for onNext or onError.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class NewLightConsumer implements Consumer {
    public final int callbackType;
    public final NewLightViewModel viewModel;

    public NewLightConsumer(NewLightViewModel newLightViewModel, int i) {
        this.callbackType = i;
        this.viewModel = newLightViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (this.callbackType == 0) {
            NewLightViewModel.onGetLightDetailInfoResult(this.viewModel, (DataBean) obj);
        } else {
            NewLightViewModel.onGetLightDetailInfoError(this.viewModel, (Throwable) obj);
        }
    }
}
