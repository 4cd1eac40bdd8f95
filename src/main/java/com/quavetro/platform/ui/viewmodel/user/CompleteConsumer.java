/*
 * Delivers an RxJava result to CompleteViewModel: branch 0 falls out of the switch and passes the
 * value as a DataBean to forgotSucceeded, while every other branch number passes it as a Throwable
 * to forgotFailed, so a value of the wrong type fails at the cast.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class CompleteConsumer implements Consumer {
    public final int branch;
    public final CompleteViewModel target;

    public CompleteConsumer(CompleteViewModel completeViewModel, int n) {
        this.branch = n;
        this.target = completeViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                CompleteViewModel.forgotFailed(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        CompleteViewModel.forgotSucceeded(this.target, (DataBean)object);
    }
}
