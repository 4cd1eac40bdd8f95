/*
 * Acts as the RxJava Consumer for three MineViewModel loads: app info, user info and the mine
 * data, each with a success handler and an error handler. Kinds 0, 2 and 4 carry a DataBean. Kinds
 * 1, 3 and every other value carry a Throwable.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class MineResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final MineViewModel viewModel;

    public MineResultConsumer(MineViewModel mineViewModel, int i) {
        this.kind = i;
        this.viewModel = mineViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // For example, kind 3 forwards to the user-info error handler, and kind 6 or -1 falls to
        // the mine-loading error handler.
        switch (this.kind) {
            case 0:
                MineViewModel.forwardAppInfoLoadingSuccess(this.viewModel, (DataBean) obj);
                break;
            case 1:
                MineViewModel.forwardAppInfoLoadingError(this.viewModel, (Throwable) obj);
                break;
            case 2:
                MineViewModel.forwardUserInfoLoadingSuccess(this.viewModel, (DataBean) obj);
                break;
            case 3:
                MineViewModel.forwardUserInfoLoadingError(this.viewModel, (Throwable) obj);
                break;
            case 4:
                MineViewModel.forwardMineLoadingSuccess(this.viewModel, (DataBean) obj);
                break;
            default:
                MineViewModel.forwardMineLoadingError(this.viewModel, (Throwable) obj);
                break;
        }
    }
}
