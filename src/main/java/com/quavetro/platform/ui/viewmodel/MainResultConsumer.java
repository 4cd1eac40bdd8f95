/*
 * Routes three MainViewModel results by kind: kind 0 is the OSS config error, kind 1 is the
 * app-info data, and any other kind is the app-info error. The OSS config success handler is
 * reached through MainUploadConsumer instead, which carries extra arguments.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class MainResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final MainViewModel viewModel;

    public MainResultConsumer(MainViewModel mainViewModel, int kind) {
        this.kind = kind;
        this.viewModel = mainViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object result) {
        // Kinds 0 and 2 both cast to Throwable. Either instance accepts the same item type, yet
        // each reaches a different handler.
        switch (this.kind) {
            case 0:
                MainViewModel.onOssConfigError(this.viewModel, (Throwable) result);
                break;
            case 1:
                MainViewModel.onAppInfoLoaded(this.viewModel, (DataBean) result);
                break;
            default:
                MainViewModel.onAppInfoError(this.viewModel, (Throwable) result);
                break;
        }
    }
}
