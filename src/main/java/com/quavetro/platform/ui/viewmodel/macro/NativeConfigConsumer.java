/*
 * An RxJava Consumer that passes one stream event to a static handler on NativeConfigViewModel,
 * chosen by the integer fixed at construction. Codes 0, 3 and 5 expect a DataBean success value.
 * Codes 1, 2, 4 and any other value expect a Throwable, so each instance must be subscribed as
 * onNext or onError to match its code.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class NativeConfigConsumer implements Consumer {
    /**
     * Selects the target handler; it is final, so one instance serves a single handler for its
     * whole life.
     */
    public final int callbackType;
    public final NativeConfigViewModel viewModel;

    public NativeConfigConsumer(NativeConfigViewModel nativeConfigViewModel, int i) {
        this.callbackType = i;
        this.viewModel = nativeConfigViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.callbackType) {
            case 0:
                NativeConfigViewModel.onDeleteExpiredConfigsResult(this.viewModel, (DataBean) obj);
                return;
            case 1:
                NativeConfigViewModel.onGetShareUserError(this.viewModel, (Throwable) obj);
                return;
            case 2:
                NativeConfigViewModel.onGetSystemConfigDataError(this.viewModel, (Throwable) obj);
                return;
            case 3:
                NativeConfigViewModel.onGetShareSensitiveWordResult(this.viewModel, (DataBean) obj);
                return;
            case 4:
                NativeConfigViewModel.onGetShareSensitiveWordError(this.viewModel, (Throwable) obj);
                return;
            case 5:
                NativeConfigViewModel.onInitConfigsLiveDataResult(this.viewModel, (DataBean) obj);
                return;
            // Every unlisted code, not only 6, lands here and casts to Throwable, so a DataBean
            // delivered to such an instance throws ClassCastException.
            default:
                NativeConfigViewModel.onDeleteExpiredConfigsError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
