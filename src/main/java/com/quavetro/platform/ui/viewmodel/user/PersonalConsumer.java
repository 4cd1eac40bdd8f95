/*
 * Sends an RxJava callback value to one of three static PersonalViewModel handlers: branch 0 gives
 * a DataBean to the image-upload result handler, branch 1 gives a Throwable to the image-upload
 * error handler, and any other number gives a Throwable to the user-info update error handler.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class PersonalConsumer implements Consumer {
    public final int branch;
    public final PersonalViewModel target;

    public PersonalConsumer(PersonalViewModel personalViewModel, int n) {
        this.branch = n;
        this.target = personalViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                PersonalViewModel.handleUpdateUserInfoError(this.target, (Throwable)object);
                return;
            }
            case 1: {
                PersonalViewModel.handleImageUploadError(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        PersonalViewModel.handleImageUploadResult(this.target, (DataBean)object);
    }
}
