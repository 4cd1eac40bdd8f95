/*
 * Lets one class serve as both callbacks of a LoginOutViewModel subscription: an instance built
 * with branch 0 sends the value as a DataBean to loginOutSucceeded, and one built with any other
 * number sends it as a Throwable to loginOutFailed.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class LoginOutConsumer implements Consumer {
    public final int branch;
    public final LoginOutViewModel target;

    public LoginOutConsumer(LoginOutViewModel loginOutViewModel, int n) {
        this.branch = n;
        this.target = loginOutViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                LoginOutViewModel.loginOutFailed(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        LoginOutViewModel.loginOutSucceeded(this.target, (DataBean)object);
    }
}
