/*
 * Dispatches an RxJava value to RegisterViewModel by branch: 0 and 1 reach confirmVerifyDone and
 * confirmVerifyFailed, 2 reaches verifyCodeDone, and any other number, including the 3 that
 * verifyCode subscribes with, reaches verifyCodeFailed; Done handlers receive a DataBean and
 * Failed handlers a Throwable.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class RegisterConsumer implements Consumer {
    public final int branch;
    public final RegisterViewModel target;

    public RegisterConsumer(RegisterViewModel registerViewModel, int n) {
        this.branch = n;
        this.target = registerViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                RegisterViewModel.verifyCodeFailed(this.target, (Throwable)object);
                return;
            }
            case 2: {
                RegisterViewModel.verifyCodeDone(this.target, (DataBean)object);
                return;
            }
            case 1: {
                RegisterViewModel.confirmVerifyFailed(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        RegisterViewModel.confirmVerifyDone(this.target, (DataBean)object);
    }
}
