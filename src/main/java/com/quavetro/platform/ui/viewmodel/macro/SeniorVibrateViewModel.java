/*
 * Runs a vibration test for the attached SeniorVibrateFragment. vibrateBeta shows a loading
 * indicator and sends the command through the controller. The reply comes back through one of the
 * static forwarders and closes the indicator whatever its status.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.macro.fragment.SeniorVibrateFragment;
import com.quavetro.platform.ui.view.user.MultiCallbackAdapter;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.BaseRsp;

public class SeniorVibrateViewModel extends BaseViewModel<SeniorVibrateFragment> {

    // Forwards the vibration test response to the instance handler.
    public static void dispatchVibrateResult(SeniorVibrateViewModel model, int status, BaseRsp rsp) {
        model.onVibrateFinished(status, rsp);
    }

    /**
     * Skips the command when no view is attached, so no loading state is opened that nothing could
     * close.
     */
    public void vibrateBeta(int weakMotor, int bigMotor) {
        if (!isViewAttached()){
            return;
        }
        mView.openLoading();
        KrCmdController.getInstance().forceVibrationTest(weakMotor, bigMotor, 3, new MultiCallbackAdapter(this, 9));
    }

    public static void handleVibrateResult(SeniorVibrateViewModel viewModel, int status, BaseRsp baseRsp) {
        viewModel.onVibrateFinished(status, baseRsp);
    }

    /**
     * Status and response are ignored, so success and failure both just close the loading
     * indicator.
     */
    private void onVibrateFinished(int status, BaseRsp baseRsp) {
        mView.closeLoading();
    }

}
