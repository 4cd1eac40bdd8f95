/*
 * An OnMessageCallback created by SimpleKinectViewModel for its two Kinect queries. Code 0 casts
 * the reply to KinectTriggerSupportRsp; code 1, or any other, casts it to KinectMappingModeRsp. It
 * then calls the matching static dispatcher.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.KinectMappingModeRsp;
import com.talneno.platform.kr.response.KinectTriggerSupportRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class SimpleKinectCallback implements OnMessageCallback {
    public final int callbackType;
    public final SimpleKinectViewModel viewModel;

    public SimpleKinectCallback(SimpleKinectViewModel simpleKinectViewModel, int callbackType) {
        this.callbackType = callbackType;
        this.viewModel = simpleKinectViewModel;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int status, BaseRsp baseRsp) {
        // A null reply passes either cast unchanged, so the view model's own null check still
        // decides the outcome.
        if (this.callbackType == 0) {
            SimpleKinectViewModel.dispatchKinectKeyResult(this.viewModel, status, (KinectTriggerSupportRsp) baseRsp);
        } else {
            SimpleKinectViewModel.dispatchKinectModeResult(this.viewModel, status, (KinectMappingModeRsp) baseRsp);
        }
    }
}
