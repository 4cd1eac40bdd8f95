/*
 * Adapts an RxJava Consumer to ONewLightViewModel. Type 0 forwards a light-detail DataBean, and
 * any other type treats the value as a Throwable and forwards it to the error handler.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class NewLightConsumer implements Consumer {
    public final int type;

    public final ONewLightViewModel viewModel;

    public  NewLightConsumer(ONewLightViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        // The instance must be wired to the slot its type expects; otherwise the cast throws
        // ClassCastException.
        switch (type) {
            case 0:
                ONewLightViewModel.onLightDetailResult(viewModel, (DataBean) value);
                break;
            default:
                ONewLightViewModel.onLightDetailError(viewModel, (Throwable) value);
        }
    }
}
