/*
 * Routes one RxJava callback into a static handler on BluetoothDeviceViewModel, chosen by the
 * selector fixed at construction, so one class can stand in for several subscriber lambdas.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class BluetoothDeviceConsumer implements Consumer {
    public final int selector;
    public final BluetoothDeviceViewModel viewModel;

    public BluetoothDeviceConsumer(BluetoothDeviceViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        // Selector 0 treats the value as an error and 1 as a successful DataBean. Any other
        // selector, such as 2, falls through to onKeywordError, so the value must be a Throwable.
        switch (this.selector) {
            case 0: {
                BluetoothDeviceViewModel.onEquipmentDetailError(
                        this.viewModel,
                        (Throwable) value);
                return;
            }
            case 1: {
                BluetoothDeviceViewModel.onKeywordSuccess(
                        this.viewModel,
                        (DataBean) value);
                return;
            }
        }
        BluetoothDeviceViewModel.onKeywordError(
                this.viewModel,
                (Throwable) value);
    }
}
