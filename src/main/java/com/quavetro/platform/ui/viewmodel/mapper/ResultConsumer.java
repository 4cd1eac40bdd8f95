/*
 * Rx Consumer passed as both the onNext and the onError handler of NativeMapperViewModel's network
 * calls. Its type picks both the handler and the cast of the argument: 0 upload success, 1 upload
 * error, 2 recommendation success, and any other value recommendation error.
 */
package com.quavetro.platform.ui.viewmodel.mapper;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final int type;
    public final NativeMapperViewModel model;

    public ResultConsumer(NativeMapperViewModel model, int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public final void accept(Object arg) throws Exception {
        switch (type) {
            case 0: {
                NativeMapperViewModel.onMapperConfigSuccess(model, (DataBean) arg);
                return;
            }
            case 1: {
                NativeMapperViewModel.onMapperConfigError(model, (Throwable) arg);
                return;
            }
            case 2: {
                NativeMapperViewModel.onRecommendConfigSuccess(model, (DataBean) arg);
                return;
            }
            default: {
                NativeMapperViewModel.onRecommendConfigError(model, (Throwable) arg);
                return;
            }
        }
    }
}
