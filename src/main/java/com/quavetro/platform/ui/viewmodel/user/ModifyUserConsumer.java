/*
 * Selects one of four static ModifyUserViewModel handlers by the branch number: 0 and 1 are the
 * verify-code request's result and error, while 2 and any other number are the modify-verify
 * request's result and error.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class ModifyUserConsumer implements Consumer {
    public final int branch;
    public final ModifyUserViewModel target;

    public ModifyUserConsumer(ModifyUserViewModel modifyUserViewModel, int n) {
        this.branch = n;
        this.target = modifyUserViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                ModifyUserViewModel.handleModifyVerifyError(this.target, (Throwable)object);
                return;
            }
            case 2: {
                ModifyUserViewModel.handleModifyVerifyResult(this.target, (DataBean)object);
                return;
            }
            case 1: {
                ModifyUserViewModel.handleVerifyCodeError(this.target, (Throwable)object);
                return;
            }
            // Case 0 is empty and exits the switch, so the value reaches handleVerifyCodeResult
            // below as a DataBean; the default path takes every number other than 0, 1 and 2.
            case 0: 
        }
        ModifyUserViewModel.handleVerifyCodeResult(this.target, (DataBean)object);
    }
}
