/*
 * Lets one RxJava Consumer class feed four static handlers on CloudViewModel, covering the success
 * and error sides of two subscriptions, picked by the selector fixed at construction.
 */
package com.quavetro.platform.ui.viewmodel.game;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class CloudCallback implements Consumer {
    public final int selector;
    public final CloudViewModel model;

    public CloudCallback(CloudViewModel cloudViewModel, int selector) {
        this.selector = selector;
        this.model = cloudViewModel;
    }

    @Override
    public final void accept(Object result) {
        // Selectors 0 and 2 carry DataBean results, while 1 and any other unlisted value carry
        // Throwable errors; a value of the wrong type fails at the cast with ClassCastException.
        switch (this.selector) {
            case 0:
                CloudViewModel.onCloudDetailResult(this.model, (DataBean) result);
                return;
            case 1:
                CloudViewModel.onCloudDetailError(this.model, (Throwable) result);
                return;
            case 2:
                CloudViewModel.onCloudPlatformResult(this.model, (DataBean) result);
                return;
            default:
                CloudViewModel.onCloudPlatformError(this.model, (Throwable) result);
                return;
        }
    }
}
