/*
 * Forwards an RxJava callback value to a static BindViewModel handler chosen by the branch number
 * fixed at construction, casting it to DataBean on success branches and to Throwable on failure
 * branches.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class BindConsumer implements Consumer {
    public final int branch;
    public final BindViewModel target;

    public BindConsumer(BindViewModel bindViewModel, int n) {
        this.branch = n;
        this.target = bindViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default:
                BindViewModel.bindFailed(this.target, (Throwable)object);
                return;
            case 2: {
                BindViewModel.bindSucceeded(this.target, (DataBean)object);
                return;
            }
            case 1: {
                BindViewModel.verifyCodeFailed(this.target, (Throwable)object);
                return;
            }
            // Branch 0 has no body and drops out of the switch to the verify-code success call
            // below; any number other than 0, 1 or 2 takes the default bind-failure path.
            case 0: 
        }
        BindViewModel.verifyCodeSucceeded(this.target, (DataBean)object);
    }
}
