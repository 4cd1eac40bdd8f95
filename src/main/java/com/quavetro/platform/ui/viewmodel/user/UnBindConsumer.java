/*
 * Routes an RxJava value to UnBindViewModel: branch 0, which unbind uses for success, casts it to
 * DataBean for unbindDone, and branch 1 or any other number casts it to Throwable for
 * unbindFailed.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class UnBindConsumer implements Consumer {
    public final int branch;
    public final UnBindViewModel target;

    public UnBindConsumer(UnBindViewModel unBindViewModel, int n) {
        this.branch = n;
        this.target = unBindViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                UnBindViewModel.unbindFailed(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        UnBindViewModel.unbindDone(this.target, (DataBean)object);
    }
}
