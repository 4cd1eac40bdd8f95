/*
 * Adapts RxJava Consumer callbacks to static handlers on OConnectedViewModel. The type code chosen
 * at construction decides whether the emitted value is a share-config DataBean, a share-config
 * error, a battery tick Long, or the tick stream's error.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class ConnectedConsumer implements Consumer {
    public final int type;

    public final OConnectedViewModel viewModel;

    public  ConnectedConsumer(OConnectedViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        // Types 0 and 2 expect emitted values, while type 1 and every other type expect a
        // Throwable. Each instance must therefore be passed into the matching value or error slot,
        // or the cast fails.
        switch (type) {
            case 0:
                OConnectedViewModel.onShareConfigResult(viewModel, (DataBean) value);
                break;
            case 1:
                OConnectedViewModel.onShareConfigError(viewModel, (Throwable) value);
                break;
            case 2:
                OConnectedViewModel.onBatteryTick(viewModel, (Long) value);
                break;
            default:
                OConnectedViewModel.onBatteryTickError(viewModel, (Throwable) value);
        }
    }
}
