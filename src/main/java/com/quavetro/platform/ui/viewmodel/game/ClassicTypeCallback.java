/*
 * Lets one RxJava Consumer class serve both sides of a subscribe call for ClassicTypeViewModel:
 * selector 0 forwards the value as a DataBean result, and every other selector forwards it as a
 * Throwable error.
 */
package com.quavetro.platform.ui.viewmodel.game;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class ClassicTypeCallback implements Consumer {
    /**
     * Fixed at construction, so each instance always routes to the same handler.
     */
    public final int selector;
    public final ClassicTypeViewModel model;

    public ClassicTypeCallback(ClassicTypeViewModel classicTypeViewModel, int selector) {
        this.selector = selector;
        this.model = classicTypeViewModel;
    }

    @Override
    public final void accept(Object result) {
        switch (this.selector) {
            case 0:
                ClassicTypeViewModel.onClassicGameResult(this.model, (DataBean) result);
                return;
            default:
                ClassicTypeViewModel.onClassicGameError(this.model, (Throwable) result);
                return;
        }
    }
}
