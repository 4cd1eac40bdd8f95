/*
 * Receives controller replies through OnMessageCallback and passes them to one of six static
 * SeMacroViewModel handlers, chosen by the callback code. Each reply travels with the MacroButton
 * captured at construction. Each branch casts the BaseRsp to the response type its handler
 * expects, so the code must match the query the callback was registered for. Carrying the button
 * ties every reply to the button whose request produced it.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.ui.model.MacroButton;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.BurstSupportRsp;
import com.talneno.platform.kr.response.MacroSupportRsp;
import com.talneno.platform.kr.response.MapperSettingRsp;
import com.talneno.platform.kr.response.MapperSupportRsp;
import com.talneno.platform.kr.response.QueryHandleTimeRsp;
import com.talneno.platform.kr.response.RecordSupportRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class SeMacroButtonCallback implements OnMessageCallback {
    public final int callbackType;
    /**
     * Held only to be passed back unchanged to whichever handler runs.
     */
    public final MacroButton button;
    public final SeMacroViewModel viewModel;

    public SeMacroButtonCallback(SeMacroViewModel seMacroViewModel, MacroButton macroButton, int callbackType) {
        this.callbackType = callbackType;
        this.viewModel = seMacroViewModel;
        this.button = macroButton;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int status, BaseRsp baseRsp) {
        if (callbackType == 0) {
            SeMacroViewModel.onRecordSupportResult(this.viewModel, this.button, status, (RecordSupportRsp) baseRsp);
        } else if (callbackType == 1) {
            SeMacroViewModel.onHandleTimeResult(this.viewModel, this.button, status, (QueryHandleTimeRsp) baseRsp);
        } else if (callbackType == 2) {
            SeMacroViewModel.onMacroSupportResult(this.viewModel, this.button, status, (MacroSupportRsp) baseRsp);
        } else if (callbackType == 3) {
            SeMacroViewModel.onBurstSupportResult(this.viewModel, this.button, status, (BurstSupportRsp) baseRsp);
        } else if (callbackType == 4) {
            SeMacroViewModel.onInitMapperEventResult(this.viewModel, this.button, status, (MapperSupportRsp) baseRsp);
        } else {
            SeMacroViewModel.onInitSetMapperEventResult(this.viewModel, this.button, status, (MapperSettingRsp) baseRsp);
        }
    }
}
