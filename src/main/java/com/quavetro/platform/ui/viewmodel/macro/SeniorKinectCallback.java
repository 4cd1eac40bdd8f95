/*
 * An OnMessageCallback that feeds two SeniorKinectViewModel handlers. Code 0 casts the reply to
 * KinectTriggerSupportRsp for the key dispatcher, and any other code casts it to
 * KinectMappingModeRsp for the mode dispatcher.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.KinectMappingModeRsp;
import com.talneno.platform.kr.response.KinectTriggerSupportRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class SeniorKinectCallback implements OnMessageCallback {
    public final int callbackType;
    public final SeniorKinectViewModel viewModel;

    public SeniorKinectCallback(SeniorKinectViewModel seniorKinectViewModel, int i) {
        this.callbackType = i;
        this.viewModel = seniorKinectViewModel;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int i, BaseRsp baseRsp) {
        // The status int is passed through untouched; the dispatcher decides what counts as
        // success.
        if (this.callbackType == 0) {
            SeniorKinectViewModel.dispatchKinectKeyResult(this.viewModel, i, (KinectTriggerSupportRsp) baseRsp);
        } else {
            SeniorKinectViewModel.dispatchKinectModeResult(this.viewModel, i, (KinectMappingModeRsp) baseRsp);
        }
    }
}
