/*
 * Pairs a MacroSeniorViewModel with the MacroButton a query was made for, so each device reply
 * reaches a handler along with that button. The kind picks one of seven handlers and the response
 * type the reply is cast to. A reply of the wrong type for the chosen kind throws
 * ClassCastException before the handler runs. Every handler receives the model, the button,
 * errorCode and the cast response, in that order.
 */
package com.quavetro.platform.landscape.viewmodel;

import com.quavetro.platform.ui.model.MacroButton;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.BurstSupportRsp;
import com.talneno.platform.kr.response.MacroSupportRsp;
import com.talneno.platform.kr.response.MapperSettingRsp;
import com.talneno.platform.kr.response.MapperSupportRsp;
import com.talneno.platform.kr.response.QueryHandleTimeRsp;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;
import com.talneno.platform.kr.response.RecordSupportRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class MacroButtonCallback implements OnMessageCallback {
    public final MacroButton button;
    /**
     * 0 is burst support, 1 macro support, 2 mapper setting, 3 mapper support, 4 handle time and 5
     * record support. Any other value is treated as a lighting-effect query.
     */
    public final int kind;
    public final MacroSeniorViewModel model;

    public MacroButtonCallback(MacroSeniorViewModel macroSeniorViewModel, MacroButton macroButton, int kind) {
        this.kind = kind;
        this.model = macroSeniorViewModel;
        this.button = macroButton;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int errorCode, BaseRsp baseRsp) {
        switch (this.kind) {
            case 0:
                MacroSeniorViewModel.burstSupportResult2(this.model, this.button, errorCode, (BurstSupportRsp) baseRsp);
                return;
            case 1:
                MacroSeniorViewModel.handleButtonsResult(this.model, this.button, errorCode, (MacroSupportRsp) baseRsp);
                return;
            case 2:
                MacroSeniorViewModel.mapperSettingResult4(this.model, this.button, errorCode, (MapperSettingRsp) baseRsp);
                return;
            case 3:
                MacroSeniorViewModel.mapperSupportResult3(this.model, this.button, errorCode, (MapperSupportRsp) baseRsp);
                return;
            case 4:
                MacroSeniorViewModel.handleTimeResult7(this.model, this.button, errorCode, (QueryHandleTimeRsp) baseRsp);
                return;
            case 5:
                MacroSeniorViewModel.recordSupportResult1(this.model, this.button, errorCode, (RecordSupportRsp) baseRsp);
                return;
            default:
                // Applies to kind 6 and every other unlisted value.
                MacroSeniorViewModel.lightingEffectButtonResult5(this.model, this.button, errorCode, (QueryLightingEffect2Rsp) baseRsp);
                return;
        }
    }
}
