/*
 * Bridges an RxJava callback to ModifyAccountViewModel's static handlers: with branch 0 the value
 * is cast to DataBean and given to handleVerifyModifyResult, with any other branch it is cast to
 * Throwable and given to handleVerifyModifyError.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class ModifyAccountConsumer implements Consumer {
    public final int branch;
    public final ModifyAccountViewModel target;

    public ModifyAccountConsumer(ModifyAccountViewModel modifyAccountViewModel, int n) {
        this.branch = n;
        this.target = modifyAccountViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                ModifyAccountViewModel.handleVerifyModifyError(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        ModifyAccountViewModel.handleVerifyModifyResult(this.target, (DataBean)object);
    }
}
