/*
 * An OnMessageCallback that passes a controller reply, together with the MacroButton it was
 * requested for, to one of three SiMacroViewModel handlers. Code 0 expects a MapperSupportRsp,
 * code 1 a BurstSupportRsp and any other code a MapperSettingRsp, each cast before the call.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.ui.model.MacroButton;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.BurstSupportRsp;
import com.talneno.platform.kr.response.MapperSettingRsp;
import com.talneno.platform.kr.response.MapperSupportRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class SiMacroButtonCallback implements OnMessageCallback {
    public final int callbackType;
    /**
     * Held only to be handed back with the reply, tying each response to the button that asked for
     * it.
     */
    public final MacroButton button;
    public final SiMacroViewModel viewModel;

    public SiMacroButtonCallback(SiMacroViewModel siMacroViewModel, MacroButton macroButton, int i) {
        this.callbackType = i;
        this.viewModel = siMacroViewModel;
        this.button = macroButton;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int i, BaseRsp baseRsp) {
        int i2 = this.callbackType;
        if (i2 == 0) {
            SiMacroViewModel.onGetMapperSupportResult(this.viewModel, this.button, i, (MapperSupportRsp) baseRsp);
        } else if (i2 == 1) {
            SiMacroViewModel.onGetBurstSupportResult(this.viewModel, this.button, i, (BurstSupportRsp) baseRsp);
        } else {
            SiMacroViewModel.onGetMapperSettingResult(this.viewModel, this.button, i, (MapperSettingRsp) baseRsp);
        }
    }
}
