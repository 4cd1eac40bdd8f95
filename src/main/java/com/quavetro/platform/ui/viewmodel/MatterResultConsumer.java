/*
 * Routes a request outcome to MatterViewModel by kind. Kind 0 forwards the DataBean result, and
 * any other kind forwards the Throwable error. No state besides the view model is involved.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class MatterResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final MatterViewModel viewModel;

    public MatterResultConsumer(MatterViewModel matterViewModel, int i) {
        this.kind = i;
        this.viewModel = matterViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                MatterViewModel.forwardMatterData(this.viewModel, (DataBean) obj);
                break;
            default:
                MatterViewModel.forwardMatterError(this.viewModel, (Throwable) obj);
                break;
        }
    }
}
