/*
 * Connects one response callback to one of two static handlers on OSeniorKinectLandViewModel. The
 * type fixed at construction decides which: 0 selects the trigger-support result and any other
 * value selects the mapping-mode result.
 */
package com.quavetro.platform.original.landscape.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.KinectMappingModeRsp;
import com.talneno.platform.kr.response.KinectTriggerSupportRsp;
import com.talneno.platform.listener.OnMessageCallback;

/**
 * Routes a kinect response to the {@link OSeniorKinectLandViewModel} handler selected by {@code type}.
 */
public final class KinectViewModelCallback implements OnMessageCallback {
    public final int type;
    public final OSeniorKinectLandViewModel viewModel;

    public KinectViewModelCallback(OSeniorKinectLandViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void message(int code, BaseRsp rsp) {
        // Any type other than 0 takes the mapping-mode path. The response must then be a
        // KinectMappingModeRsp, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                OSeniorKinectLandViewModel.onKinectTriggerSupportResult(viewModel, code, (KinectTriggerSupportRsp) rsp);
                break;
            case 1:
            default:
                OSeniorKinectLandViewModel.onKinectMappingModeResult(viewModel, code, (KinectMappingModeRsp) rsp);
                break;
        }
    }
}
