/*
 * Bridges an RxJava Consumer to GameViewModel's game-info handlers: selector 0 forwards the value
 * as a DataBean result, and any other selector forwards it as a Throwable error.
 */
package com.quavetro.platform.ui.viewmodel.game;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class GameCallback implements Consumer {
    public final int selector;
    public final GameViewModel model;

    public GameCallback(GameViewModel gameViewModel, int selector) {
        this.selector = selector;
        this.model = gameViewModel;
    }

    @Override
    public final void accept(Object result) {
        switch (this.selector) {
            case 0:
                GameViewModel.onGameInfoResult(this.model, (DataBean) result);
                return;
            // A non-Throwable value reaching this branch throws ClassCastException.
            default:
                GameViewModel.onGameInfoError(this.model, (Throwable) result);
                return;
        }
    }
}
