/*
 * Routes an RxJava value to LoginViewModel by the fixed branch: 0 falls out of the switch and
 * hands a DataBean to userLoginSucceeded, and any other number hands a Throwable to
 * userLoginFailed.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class LoginConsumer implements Consumer {
    public final int branch;
    public final LoginViewModel target;

    public LoginConsumer(LoginViewModel loginViewModel, int n) {
        this.branch = n;
        this.target = loginViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                LoginViewModel.userLoginFailed(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        LoginViewModel.userLoginSucceeded(this.target, (DataBean)object);
    }
}
