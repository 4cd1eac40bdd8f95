/*
 * Runs a vibration test on the device. vibrateBeta shows the loading view and sends the test
 * command with dispatch code 9, and onVibrateResponse closes the loading view when the reply
 * arrives, whatever its status.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.quavetro.platform.original.landscape.viewmodel.ViewDispatchListener;
import com.quavetro.platform.original.portrait.view.OSeniorVibrateFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.BaseRsp;

public class OSeniorVibrateViewModel extends BaseViewModel<OSeniorVibrateFragment> {

    public static void onVibrateResponse(OSeniorVibrateViewModel viewModel, int statusCode, BaseRsp rsp) {
        viewModel.closeVibrateLoading(statusCode, rsp);
    }

    private void closeVibrateLoading(int statusCode, BaseRsp rsp) {
        mView.closeLoading();
    }

    /**
     * Nothing is sent when no view is attached. left and right are passed to the device unchanged,
     * and the duration is always 3.
     */
    public void vibrateBeta(int left, int right) {
        if (!isViewAttached()) {
            return;
        }
        mView.openLoading();
        int duration = 3;
        KrCmdController.getInstance().forceVibrationTest(left, right, duration, new ViewDispatchListener(this, 9));
    }

}
