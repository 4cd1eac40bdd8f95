/*
 * Passes an RxJava value to ModifyClearViewModel according to the branch chosen at construction: 0
 * reaches handleModifyResult with a DataBean after leaving the empty case, and every other number
 * reaches handleModifyError with a Throwable.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class ModifyClearConsumer implements Consumer {
    public final int branch;
    public final ModifyClearViewModel target;

    public ModifyClearConsumer(ModifyClearViewModel modifyClearViewModel, int n) {
        this.branch = n;
        this.target = modifyClearViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                ModifyClearViewModel.handleModifyError(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        ModifyClearViewModel.handleModifyResult(this.target, (DataBean)object);
    }
}
