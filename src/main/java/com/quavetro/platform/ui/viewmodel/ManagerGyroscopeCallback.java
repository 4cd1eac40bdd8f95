/*
 * Carries gyroscope command results back to ManagerViewModel, together with the position given at
 * creation. Type 0 sends the uncast response to handleGyroscopeResult. Any other type casts it to
 * AlignGyroscopeRsp for handleAlignGyroscopeResult.
 */
package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.AlignGyroscopeRsp;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;

/**
 * 陀螺仪回调
 */
public final class ManagerGyroscopeCallback implements OnMessageCallback {

    public final int type;
    public final ManagerViewModel viewModel;
    /**
     * Passed unchanged to whichever handler the type selects.
     */
    public final int position;

    public ManagerGyroscopeCallback(ManagerViewModel viewModel, int position, int type) {
        this.viewModel = viewModel;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void message(int res, BaseRsp baseRsp) {
        switch (type) {
            case 0:
                ManagerViewModel.handleGyroscopeResult(viewModel, position, res, baseRsp);
                break;
            default:
                // A response of another subtype throws ClassCastException here.
                AlignGyroscopeRsp gyroscopeRsp = (AlignGyroscopeRsp) baseRsp;
                ManagerViewModel.handleAlignGyroscopeResult(viewModel, position, res, gyroscopeRsp);
                break;
        }
    }

}
