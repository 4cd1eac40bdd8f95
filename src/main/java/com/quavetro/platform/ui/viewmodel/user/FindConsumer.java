/*
 * Dispatches an RxJava callback value to one of four static FindViewModel handlers by branch: 0
 * and 1 cover the forget-verify request's success and failure, 2 covers the verify request's
 * success, and any other number covers its failure.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class FindConsumer implements Consumer {
    public final int branch;
    public final FindViewModel target;

    public FindConsumer(FindViewModel findViewModel, int n) {
        this.branch = n;
        this.target = findViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                FindViewModel.verifyFailed(this.target, (Throwable)object);
                return;
            }
            case 2: {
                FindViewModel.verifySucceeded(this.target, (DataBean)object);
                return;
            }
            case 1: {
                FindViewModel.forgetVerifyFailed(this.target, (Throwable)object);
                return;
            }
            // Branch 0 has no body of its own, so it falls out of the switch to the
            // forgetVerifySucceeded call with the value cast to DataBean.
            case 0: 
        }
        FindViewModel.forgetVerifySucceeded(this.target, (DataBean)object);
    }
}
