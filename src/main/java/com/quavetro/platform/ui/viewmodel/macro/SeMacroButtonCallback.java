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

/**
 * Carries the button the query was made for, so each handler knows which button the response
 * belongs to.
 */
public final class SeMacroButtonCallback implements OnMessageCallback {
    public final int callbackType;
    public final MacroButton button;
    public final SeMacroViewModel viewModel;

    public SeMacroButtonCallback(SeMacroViewModel seMacroViewModel, MacroButton macroButton, int i) {
        this.callbackType = i;
        this.viewModel = seMacroViewModel;
        this.button = macroButton;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int i, BaseRsp baseRsp) {
        int i2 = this.callbackType;
        // Types 0 to 4 cast to their own response class. Every other value is read as a mapper
        // setting response, so an unlisted type fails the cast if the response is of another
        // class.
        if (i2 == 0) {
            SeMacroViewModel.onRecordSupportResult(this.viewModel, this.button, i, (RecordSupportRsp) baseRsp);
        } else if (i2 == 1) {
            SeMacroViewModel.onHandleTimeResult(this.viewModel, this.button, i, (QueryHandleTimeRsp) baseRsp);
        } else if (i2 == 2) {
            SeMacroViewModel.onMacroSupportResult(this.viewModel, this.button, i, (MacroSupportRsp) baseRsp);
        } else if (i2 == 3) {
            SeMacroViewModel.onBurstSupportResult(this.viewModel, this.button, i, (BurstSupportRsp) baseRsp);
        } else if (i2 == 4) {
            SeMacroViewModel.onInitMapperEventResult(this.viewModel, this.button, i, (MapperSupportRsp) baseRsp);
        } else {
            SeMacroViewModel.onInitSetMapperEventResult(this.viewModel, this.button, i, (MapperSettingRsp) baseRsp);
        }
    }
}
