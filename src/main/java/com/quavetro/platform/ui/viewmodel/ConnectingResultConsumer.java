/*
 * Splits the question-type request result for ConnectingViewModel. Kind 0 forwards a DataBean to
 * the success handler, and any other kind forwards a Throwable to the error handler. Both paths
 * carry only the view model, with no other captured state.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class ConnectingResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final ConnectingViewModel viewModel;

    public ConnectingResultConsumer(ConnectingViewModel connectingViewModel, int i) {
        this.kind = i;
        this.viewModel = connectingViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ConnectingViewModel.onQuestionTypeSuccess(this.viewModel, (DataBean) obj);
                break;
            default:
                ConnectingViewModel.onQuestionTypeError(this.viewModel, (Throwable) obj);
                break;
        }
    }
}
