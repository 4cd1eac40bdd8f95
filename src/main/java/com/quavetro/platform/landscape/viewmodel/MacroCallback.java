/*
 * Forwards replies to macro and lighting write requests to MacroSeniorViewModel. Each kind has one
 * static handler, and the model is the only context passed. Kinds 0 to 17 reach pushMacroResult
 * handlers, 18 to 21 reach the light effect and color setters, and anything else reaches the
 * lighting-effect query handler.
 */
package com.quavetro.platform.landscape.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class MacroCallback implements OnMessageCallback {
    /**
     * Set by the caller when it creates the callback. Renumbering a case here without changing the
     * matching call site silently routes replies to another handler.
     */
    public final int kind;
    public final MacroSeniorViewModel model;

    public MacroCallback(MacroSeniorViewModel macroSeniorViewModel, int kind) {
        this.kind = kind;
        this.model = macroSeniorViewModel;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int errorCode, BaseRsp baseRsp) {
        switch (this.kind) {
            case 0:
                // Handler suffixes do not follow the kind here. Kind 0 calls pushMacroResult8, and
                // kinds 1 to 8 call pushMacroResult18 to 25, so the kind cannot be derived from
                // the handler name.
                MacroSeniorViewModel.pushMacroResult8(this.model, errorCode, baseRsp);
                return;
            case 1:
                MacroSeniorViewModel.pushMacroResult18(this.model, errorCode, baseRsp);
                return;
            case 2:
                MacroSeniorViewModel.pushMacroResult19(this.model, errorCode, baseRsp);
                return;
            case 3:
                MacroSeniorViewModel.pushMacroResult20(this.model, errorCode, baseRsp);
                return;
            case 4:
                MacroSeniorViewModel.pushMacroResult21(this.model, errorCode, baseRsp);
                return;
            case 5:
                MacroSeniorViewModel.pushMacroResult22(this.model, errorCode, baseRsp);
                return;
            case 6:
                MacroSeniorViewModel.pushMacroResult23(this.model, errorCode, baseRsp);
                return;
            case 7:
                MacroSeniorViewModel.pushMacroResult24(this.model, errorCode, baseRsp);
                return;
            case 8:
                MacroSeniorViewModel.pushMacroResult25(this.model, errorCode, baseRsp);
                return;
            case 9:
                // From kind 9 through 17 the suffix equals the kind; for example, kind 12 calls
                // pushMacroResult12.
                MacroSeniorViewModel.pushMacroResult9(this.model, errorCode, baseRsp);
                return;
            case 10:
                MacroSeniorViewModel.pushMacroResult10(this.model, errorCode, baseRsp);
                return;
            case 11:
                MacroSeniorViewModel.pushMacroResult11(this.model, errorCode, baseRsp);
                return;
            case 12:
                MacroSeniorViewModel.pushMacroResult12(this.model, errorCode, baseRsp);
                return;
            case 13:
                MacroSeniorViewModel.pushMacroResult13(this.model, errorCode, baseRsp);
                return;
            case 14:
                MacroSeniorViewModel.pushMacroResult14(this.model, errorCode, baseRsp);
                return;
            case 15:
                MacroSeniorViewModel.pushMacroResult15(this.model, errorCode, baseRsp);
                return;
            case 16:
                MacroSeniorViewModel.pushMacroResult16(this.model, errorCode, baseRsp);
                return;
            case 17:
                MacroSeniorViewModel.pushMacroResult17(this.model, errorCode, baseRsp);
                return;
            case 18:
                // The light setters also break the pattern. Kinds 18 and 21 set the effect
                // (suffixes 26 and 27), while kinds 19 and 20 set the color (28 and 29).
                MacroSeniorViewModel.setLightEffectResult26(this.model, errorCode, baseRsp);
                return;
            case 19:
                MacroSeniorViewModel.setLightColorResult28(this.model, errorCode, baseRsp);
                return;
            case 20:
                MacroSeniorViewModel.setLightColorResult29(this.model, errorCode, baseRsp);
                return;
            case 21:
                MacroSeniorViewModel.setLightEffectResult27(this.model, errorCode, baseRsp);
                return;
            default:
                // This is the only branch that casts. It takes kind 22, any larger value and any
                // negative value, and expects a QueryLightingEffect2Rsp or throws
                // ClassCastException.
                MacroSeniorViewModel.lightingEffectResult6(this.model, errorCode, (QueryLightingEffect2Rsp) baseRsp);
                return;
        }
    }
}
