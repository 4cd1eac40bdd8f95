/*
 * Runs a vibration test for the attached SimpleVibrateFragment. vibrateBeta opens a loading
 * indicator and sends the test command. The reply arrives through either static forwarder and
 * closes the indicator whatever its status.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.macro.fragment.SimpleVibrateFragment;
import com.quavetro.platform.ui.view.user.MultiCallbackAdapter;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.BaseRsp;

public class SimpleVibrateViewModel extends BaseViewModel<SimpleVibrateFragment> {

    // Forwards the vibration test response to the instance handler.
    public static void dispatchVibrateResult(SimpleVibrateViewModel model, int status, BaseRsp rsp) {
        model.onVibrateFinished(status, rsp);
    }

    /**
     * Returns without sending when no view is attached, so a loading indicator is never opened
     * without a view to close it on.
     */
    public void vibrateBeta(int weakMotor, int bigMotor) {
        if (!isViewAttached()){
            return;
        }
        mView.openLoading();
        KrCmdController.getInstance().forceVibrationTest(weakMotor, bigMotor, 3, new MultiCallbackAdapter(this, 10));
    }

    public static void handleVibrateResult(SimpleVibrateViewModel viewModel, int status, BaseRsp baseRsp) {
        viewModel.onVibrateFinished(status, baseRsp);
    }

    /**
     * Status and response are not examined, so every reply, successful or not, ends by closing the
     * loading indicator.
     */
    private void onVibrateFinished(int status, BaseRsp baseRsp) {
        mView.closeLoading();
    }

}
