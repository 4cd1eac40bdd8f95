/*
 * A single OnMessageCallback that routes controller replies for many macro, lighting, trigger,
 * vibration and mapping commands to the matching static handler on SeMacroViewModel. The handler
 * is selected by a code fixed at construction. Only code 0 narrows the response, casting it to
 * QueryLightingEffect2Rsp. Every other branch passes the raw status and BaseRsp and leaves
 * interpretation to the handler. Codes 0 to 21 each have their own branch and every other value
 * goes to the light-mode-effect handler, so the codes must stay in step with the places that
 * create these callbacks.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class SeMacroEventCallback implements OnMessageCallback {
    /**
     * Set by whoever creates the callback; a value with no case does not fail but lands in the
     * default branch.
     */
    public final int callbackType;
    public final SeMacroViewModel viewModel;

    public SeMacroEventCallback(SeMacroViewModel seMacroViewModel, int callbackType) {
        this.callbackType = callbackType;
        this.viewModel = seMacroViewModel;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int status, BaseRsp baseRsp) {
        switch (this.callbackType) {
            // Example: new SeMacroEventCallback(vm, 0) calls onLightingEffect2Result with the
            // status and the reply cast to QueryLightingEffect2Rsp; a reply of another subtype
            // throws ClassCastException here, while null passes through.
            case 0:
                SeMacroViewModel.onLightingEffect2Result(this.viewModel, status, (QueryLightingEffect2Rsp) baseRsp);
                return;
            case 1:
                // From this case on the reply stays a plain BaseRsp, so these handlers can receive
                // any response subtype without a cast failing in this class.
                SeMacroViewModel.onMacroPlatformResult(this.viewModel, status, baseRsp);
                return;
            case 2:
                SeMacroViewModel.onMacroTriggerPointResult(this.viewModel, status, baseRsp);
                return;
            case 3:
                SeMacroViewModel.onVibrationLevelResult(this.viewModel, status, baseRsp);
                return;
            case 4:
                SeMacroViewModel.onMacroLightModeResult(this.viewModel, status, baseRsp);
                return;
            case 5:
                SeMacroViewModel.onMacroLightingEffectResult(this.viewModel, status, baseRsp);
                return;
            case 6:
                SeMacroViewModel.onMacroLightGroupEffectResult(this.viewModel, status, baseRsp);
                return;
            case 7:
                SeMacroViewModel.onMacroLightGroupColorResult(this.viewModel, status, baseRsp);
                return;
            case 8:
                SeMacroViewModel.onKinectConfigResult(this.viewModel, status, baseRsp);
                return;
            case 9:
                SeMacroViewModel.onMacroProfileEndResult(this.viewModel, status, baseRsp);
                return;
            case 10:
                SeMacroViewModel.onMacroSubKeysResult(this.viewModel, status, baseRsp);
                return;
            case 11:
                SeMacroViewModel.onMacroCycleTimeResult(this.viewModel, status, baseRsp);
                return;
            case 12:
                SeMacroViewModel.onMacroBurstRateResult(this.viewModel, status, baseRsp);
                return;
            case 13:
                SeMacroViewModel.onMacroKeyMappingResult(this.viewModel, status, baseRsp);
                return;
            case 14:
                SeMacroViewModel.onMacroKeyMouseResult(this.viewModel, status, baseRsp);
                return;
            case 15:
                SeMacroViewModel.onMacroKeyKeyboardResult(this.viewModel, status, baseRsp);
                return;
            case 16:
                SeMacroViewModel.onMacroRockerLinearResult(this.viewModel, status, baseRsp);
                return;
            case 17:
                SeMacroViewModel.onMacroRockerPointResult(this.viewModel, status, baseRsp);
                return;
            case 18:
                SeMacroViewModel.onMacroTriggerResult(this.viewModel, status, baseRsp);
                return;
            case 19:
                SeMacroViewModel.onSetLightColorResult(this.viewModel, status, baseRsp);
                return;
            case 20:
                SeMacroViewModel.onSetLightingEffectResult(this.viewModel, status, baseRsp);
                return;
            case 21:
                SeMacroViewModel.onSetLightEffectResult(this.viewModel, status, baseRsp);
                return;
            // Catches 22 and any other unmatched code, including negatives, so a mistyped code
            // calls onSetLightModeEffectResult instead of raising an error.
            default:
                SeMacroViewModel.onSetLightModeEffectResult(this.viewModel, status, baseRsp);
                return;
        }
    }
}
