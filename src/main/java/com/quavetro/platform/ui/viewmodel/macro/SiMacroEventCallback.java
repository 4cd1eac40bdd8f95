/*
 * Routes controller replies for a set of macro commands to static SiMacroViewModel handlers,
 * chosen by the code fixed at construction. No branch casts the reply; each handler gets the raw
 * status and BaseRsp. Codes 0 to 12 have their own cases and everything else reaches the trigger
 * handler.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class SiMacroEventCallback implements OnMessageCallback {
    public final int callbackType;
    public final SiMacroViewModel viewModel;

    public SiMacroEventCallback(SiMacroViewModel siMacroViewModel, int i) {
        this.callbackType = i;
        this.viewModel = siMacroViewModel;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int i, BaseRsp baseRsp) {
        // The numbering is local to this class and differs from SeMacroEventCallback. For example,
        // onMacroPlatformResult is code 0 here but code 1 there, so codes cannot be copied between
        // the two.
        switch (this.callbackType) {
            case 0:
                SiMacroViewModel.onMacroPlatformResult(this.viewModel, i, baseRsp);
                return;
            case 1:
                SiMacroViewModel.onMacroTriggerPointResult(this.viewModel, i, baseRsp);
                return;
            case 2:
                SiMacroViewModel.onVibrationLevelResult(this.viewModel, i, baseRsp);
                return;
            case 3:
                SiMacroViewModel.onMacroLightModeResult(this.viewModel, i, baseRsp);
                return;
            case 4:
                SiMacroViewModel.onMacroLightingEffectResult(this.viewModel, i, baseRsp);
                return;
            case 5:
                SiMacroViewModel.onLightGroupEffectResult(this.viewModel, i, baseRsp);
                return;
            case 6:
                SiMacroViewModel.onLightGroupColorResult(this.viewModel, i, baseRsp);
                return;
            case 7:
                SiMacroViewModel.onKinectConfigResult(this.viewModel, i, baseRsp);
                return;
            case 8:
                SiMacroViewModel.onMacroProfileEndResult(this.viewModel, i, baseRsp);
                return;
            case 9:
                SiMacroViewModel.onMacroSubKeysResult(this.viewModel, i, baseRsp);
                return;
            case 10:
                SiMacroViewModel.onMacroCycleTimeResult(this.viewModel, i, baseRsp);
                return;
            case 11:
                SiMacroViewModel.onMacroBurstRateResult(this.viewModel, i, baseRsp);
                return;
            case 12:
                SiMacroViewModel.onMacroKeyMappingResult(this.viewModel, i, baseRsp);
                return;
            // Code 13 and any other unmatched value land here, so an out-of-range code is not
            // reported but calls onMacroTriggerResult.
            default:
                SiMacroViewModel.onMacroTriggerResult(this.viewModel, i, baseRsp);
                return;
        }
    }
}
