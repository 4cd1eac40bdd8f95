/*
 * Routes an RxJava result to PasswordViewModel's register handlers: branch 0 drops out of the
 * switch and passes a DataBean to handleRegisterResult, and any other branch passes a Throwable to
 * handleRegisterError.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class PasswordConsumer implements Consumer {
    public final int branch;
    public final PasswordViewModel target;

    public PasswordConsumer(PasswordViewModel passwordViewModel, int n) {
        this.branch = n;
        this.target = passwordViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                PasswordViewModel.handleRegisterError(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        PasswordViewModel.handleRegisterResult(this.target, (DataBean)object);
    }
}
