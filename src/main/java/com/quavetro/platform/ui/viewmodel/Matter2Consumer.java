/*
 * Forwards a DataBean response or a Throwable from an RxJava stream into static Matter2ViewModel
 * handlers, with the selector picking which.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class Matter2Consumer implements Consumer {
    public final int selector;
    public final Matter2ViewModel viewModel;

    public Matter2Consumer(Matter2ViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        // Selector 0 is the success path. Any other value is handled as the error consumer and
        // casts the value to Throwable.
        switch (this.selector) {
            case 0: {
                Matter2ViewModel.forwardMatterData(
                        this.viewModel,
                        (DataBean) value);
                return;
            }
        }
        Matter2ViewModel.forwardMatterError(
                this.viewModel,
                (Throwable) value);
    }
}
