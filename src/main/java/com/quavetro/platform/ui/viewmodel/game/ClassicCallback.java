/*
 * Adapts one RxJava Consumer to either the success or the failure handler of ClassicViewModel, so
 * the same class can be passed as both subscribe arguments, with selector 0 for success and any
 * other value for failure.
 */
package com.quavetro.platform.ui.viewmodel.game;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class ClassicCallback implements Consumer {
    public final int selector;
    public final ClassicViewModel model;

    public ClassicCallback(ClassicViewModel classicViewModel, int selector) {
        this.selector = selector;
        this.model = classicViewModel;
    }

    @Override
    public final void accept(Object result) {
        switch (this.selector) {
            case 0:
                ClassicViewModel.onGameInfoListResult(this.model, (DataBean) result);
                return;
            default:
                // The value must be a Throwable here or the cast throws ClassCastException.
                ClassicViewModel.onGameInfoListError(this.model, (Throwable) result);
                return;
        }
    }
}
