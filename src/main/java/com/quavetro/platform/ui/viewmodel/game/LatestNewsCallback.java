/*
 * Bridges an RxJava Consumer to LatestNewsViewModel's static handlers, so one class serves as both
 * the success and the error callback of a subscription, chosen by the selector.
 */
package com.quavetro.platform.ui.viewmodel.game;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class LatestNewsCallback implements Consumer {
    public final int selector;
    public final LatestNewsViewModel model;

    public LatestNewsCallback(LatestNewsViewModel latestNewsViewModel, int selector) {
        this.selector = selector;
        this.model = latestNewsViewModel;
    }

    @Override
    public final void accept(Object result) {
        switch (this.selector) {
            // Selector 0 expects a DataBean; every other selector expects a Throwable.
            case 0:
                LatestNewsViewModel.onLatestNewsResult(this.model, (DataBean) result);
                return;
            default:
                LatestNewsViewModel.onLatestNewsError(this.model, (Throwable) result);
                return;
        }
    }
}
