/*
 * An OnMessageCallback that returns a reply to SiMacroViewModel along with the MacroConfig
 * captured when the request was made. Code 0 casts the reply to MacroHandleConfigRsp for the
 * macro-info handler. Any other code casts it to QueryLightingEffect2Rsp for the light-effect
 * handler.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.ui.model.MacroConfig;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.MacroHandleConfigRsp;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class SiMacroConfigCallback implements OnMessageCallback {
    public final int callbackType;
    /**
     * Carried through unchanged, so the handler works on the same config object the request
     * started from.
     */
    public final MacroConfig config;
    public final SiMacroViewModel viewModel;

    public SiMacroConfigCallback(SiMacroViewModel siMacroViewModel, MacroConfig macroConfig, int i) {
        this.callbackType = i;
        this.viewModel = siMacroViewModel;
        this.config = macroConfig;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int i, BaseRsp baseRsp) {
        if (this.callbackType == 0) {
            SiMacroViewModel.onGetMacroInfoResult(this.viewModel, this.config, i, (MacroHandleConfigRsp) baseRsp);
        } else {
            SiMacroViewModel.onGetLightEffect2Result(this.viewModel, this.config, i, (QueryLightingEffect2Rsp) baseRsp);
        }
    }
}
