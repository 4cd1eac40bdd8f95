/*
 * Feeds a subscription's outcome to ModifyPasswdViewModel: branch 0 casts the value to DataBean
 * for handleModifyResult, any other branch casts it to Throwable for handleModifyError, and the
 * target is passed explicitly because both handlers are static.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class ModifyPasswdConsumer implements Consumer {
    public final int branch;
    public final ModifyPasswdViewModel target;

    public ModifyPasswdConsumer(ModifyPasswdViewModel modifyPasswdViewModel, int n) {
        this.branch = n;
        this.target = modifyPasswdViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                ModifyPasswdViewModel.handleModifyError(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        ModifyPasswdViewModel.handleModifyResult(this.target, (DataBean)object);
    }
}
