/*
 * Routes three payment-related RobotViewModel streams by kind, each with a success handler and an
 * error handler: the Google payment order, the Google store pay notification, and the payment
 * order. Kinds 0, 2 and 4 expect a DataBean. Kinds 1, 3 and every other value expect a Throwable.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class RobotResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final RobotViewModel viewModel;

    public RobotResultConsumer(RobotViewModel robotViewModel, int i) {
        this.kind = i;
        this.viewModel = robotViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Kind 5 and any unlisted value, such as 7 or -1, both reach forwardPaymentOrderError.
        // Out-of-range kinds are treated as that error rather than rejected.
        switch (this.kind) {
            case 0:
                RobotViewModel.forwardPaymentOrderGoogleSuccess(this.viewModel, (DataBean) obj);
                break;
            case 1:
                RobotViewModel.forwardPaymentOrderGoogleError(this.viewModel, (Throwable) obj);
                break;
            case 2:
                RobotViewModel.forwardGoogleStorePayNotifySuccess(this.viewModel, (DataBean) obj);
                break;
            case 3:
                RobotViewModel.forwardGoogleStorePayNotifyError(this.viewModel, (Throwable) obj);
                break;
            case 4:
                RobotViewModel.forwardPaymentOrderSuccess(this.viewModel, (DataBean) obj);
                break;
            default:
                RobotViewModel.forwardPaymentOrderError(this.viewModel, (Throwable) obj);
                break;
        }
    }
}
