/*
 * Routes a device response to one of two OSeniorKinectViewModel handlers, chosen by the kind fixed
 * at construction, so one class can listen for both trigger-support and mapping-mode replies.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.KinectMappingModeRsp;
import com.talneno.platform.kr.response.KinectTriggerSupportRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class KinectResponseCallback implements OnMessageCallback {
    public final int kind;
    public final OSeniorKinectViewModel viewModel;

    public KinectResponseCallback(OSeniorKinectViewModel oSeniorKinectViewModel, int i) {
        this.kind = i;
        this.viewModel = oSeniorKinectViewModel;
    }

    @Override
    public final void message(int i, BaseRsp baseRsp) {
        // Kind 0 goes to trigger support, and every other value goes to mapping mode, where the
        // cast throws if a different response type arrives.
        switch (this.kind) {
            case 0:
                OSeniorKinectViewModel.onKinectTriggerSupport(this.viewModel, i, (KinectTriggerSupportRsp) baseRsp);
                return;
            default:
                OSeniorKinectViewModel.onKinectMappingMode(this.viewModel, i, (KinectMappingModeRsp) baseRsp);
                return;
        }
    }
}
