/*
 * Routes replies from macro, lighting, vibration, motion and profile commands to
 * OSeMacroViewModel. The type code given at construction picks one of eighteen static handlers,
 * and each receives the view model, the status code and the raw BaseRsp. No response is cast here,
 * so the handlers must cope with the reply class their command returns.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class SeMacroCallback implements OnMessageCallback {
    public final int type;

    public final OSeMacroViewModel viewModel;

    /**
     * Both fields are fixed for the life of the instance, so each request needs its own callback
     * carrying its own code.
     */
    public  SeMacroCallback(OSeMacroViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void message(int statusCode, BaseRsp baseRsp) {
        // The code must match the request it was sent with; a wrong code routes the reply to
        // another handler without any error.
        switch (type) {
            case 0:
                OSeMacroViewModel.onMacroPlatformResult(viewModel, statusCode, baseRsp);
                break;
            case 1:
                OSeMacroViewModel.onMacroKeyKeyboardResult(viewModel, statusCode, baseRsp);
                break;
            case 2:
                OSeMacroViewModel.onMacroRockerLinearResult(viewModel, statusCode, baseRsp);
                break;
            case 3:
                OSeMacroViewModel.onMacroRockerPointResult(viewModel, statusCode, baseRsp);
                break;
            case 4:
                OSeMacroViewModel.onMacroTriggerResult(viewModel, statusCode, baseRsp);
                break;
            case 5:
                OSeMacroViewModel.onMacroTriggerPointResult(viewModel, statusCode, baseRsp);
                break;
            case 6:
                OSeMacroViewModel.onLightGroupEffectResult(viewModel, statusCode, baseRsp);
                break;
            case 7:
                OSeMacroViewModel.onLightModeEffectResult(viewModel, statusCode, baseRsp);
                break;
            case 8:
                OSeMacroViewModel.onLightGroupColorResult(viewModel, statusCode, baseRsp);
                break;
            case 9:
                OSeMacroViewModel.onLightingEffectSetResult(viewModel, statusCode, baseRsp);
                break;
            case 10:
                OSeMacroViewModel.onVibrationLevelResult(viewModel, statusCode, baseRsp);
                break;
            case 11:
                OSeMacroViewModel.onKinectConfigResult(viewModel, statusCode, baseRsp);
                break;
            case 12:
                OSeMacroViewModel.onMacroProfileEndResult(viewModel, statusCode, baseRsp);
                break;
            case 13:
                OSeMacroViewModel.onMacroSubKeysResult(viewModel, statusCode, baseRsp);
                break;
            case 14:
                OSeMacroViewModel.onMacroCycleTimeResult(viewModel, statusCode, baseRsp);
                break;
            case 15:
                OSeMacroViewModel.onMacroBurstRateResult(viewModel, statusCode, baseRsp);
                break;
            case 16:
                OSeMacroViewModel.onMacroKeyMappingResult(viewModel, statusCode, baseRsp);
                break;
            // Every code above 16 or below 0 reaches the key-mouse handler.
            default:
                OSeMacroViewModel.onMacroKeyMouseResult(viewModel, statusCode, baseRsp);
        }

    }
}
