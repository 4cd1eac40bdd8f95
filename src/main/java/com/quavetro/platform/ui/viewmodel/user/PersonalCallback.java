/*
 * Adapts PermissionX's result and explain-reason callbacks to PersonalViewModel by handing each
 * callback's arguments, together with the view model, unchanged to a static handler, so a single
 * instance can be registered for both callbacks of one permission request.
 */
package com.quavetro.platform.ui.viewmodel.user;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class PersonalCallback implements RequestCallback, ExplainReasonCallback {
    public final PersonalViewModel viewModel;

    public PersonalCallback(PersonalViewModel personalViewModel) {
        this.viewModel = personalViewModel;
    }

    @Override
    public void onResult(boolean granted, List grantedList, List deniedList) {
        PersonalViewModel.handlePermissionResult(this.viewModel, granted, grantedList, deniedList);
    }

    @Override
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List permissions) {
        PersonalViewModel.handlePermissionExplain(this.viewModel, scope, permissions);
    }
}
