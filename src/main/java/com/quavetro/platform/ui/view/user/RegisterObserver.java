/*
 * Observes LiveData for RegisterActivity and forwards each emitted value to a handler picked by
 * type.
 */
package com.quavetro.platform.ui.view.user;

import androidx.lifecycle.Observer;

import java.util.List;

public final class RegisterObserver implements Observer {
    public final int type;

    public final RegisterActivity activity;

    public RegisterObserver(RegisterActivity registerActivity, int type) {
        this.type = type;
        this.activity = registerActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Type 0 expects a List and any other type expects an Integer step, so each observer must
        // be attached to a LiveData that emits the matching class.
        switch (this.type) {
            case 0:
                RegisterActivity.onAreaListLoaded(this.activity, (List) obj);
                break;
            default:
                RegisterActivity.onVerifyStep(this.activity, (Integer) obj);
                break;
        }
    }
}
