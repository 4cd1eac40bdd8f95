/*
 * Forwards a Long tick or a Throwable from an RxJava stream into static MapperSettingViewModel
 * handlers, chosen by the selector.
 */
package com.quavetro.platform.ui.viewmodel;

import io.reactivex.functions.Consumer;

public final class MapperSettingConsumer implements Consumer {
    public final int selector;
    public final MapperSettingViewModel viewModel;

    public MapperSettingConsumer(MapperSettingViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        // Only selector 0 takes the Long path. Every other selector is treated as the error
        // consumer and casts the value to Throwable.
        switch (this.selector) {
            case 0: {
                MapperSettingViewModel.forwardBatteryTick(
                        this.viewModel,
                        (Long) value);
                return;
            }
        }
        MapperSettingViewModel.forwardBatteryError(
                this.viewModel,
                (Throwable) value);
    }
}
