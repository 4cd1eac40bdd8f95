/*
 * An RxJava Consumer for a light-detail request. Kind 0 receives the success value as a DataBean,
 * and any other kind receives a Throwable, so a pair of instances can cover both the success and
 * error consumers.
 */
package com.quavetro.platform.landscape.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class MacroConsumer implements Consumer {
    public final MacroSeniorViewModel model;
    public final int kind;

    public MacroConsumer(MacroSeniorViewModel macroSeniorViewModel, int kind) {
        this.kind = kind;
        this.model = macroSeniorViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                MacroSeniorViewModel.lightDetailResult30(this.model, (DataBean) value);
                return;
            default:
                // The value is cast to Throwable, so a non-Throwable arriving with a non-zero kind
                // throws ClassCastException.
                MacroSeniorViewModel.lightDetailError(this.model, (Throwable) value);
                return;
        }
    }
}
