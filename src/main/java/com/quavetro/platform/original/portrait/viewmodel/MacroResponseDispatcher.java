/*
 * Adapts OSeMacroViewModel's static response handlers to the device callback interface. Each
 * instance holds a view model, the MacroButton the request concerns and a kind code, and message()
 * forwards the result code and response to the handler that kind selects. The button travels with
 * the reply so the handler can tell which macro button the reply belongs to.
 */
package com.quavetro.platform.original.portrait.viewmodel;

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

public final class MacroResponseDispatcher implements OnMessageCallback {
    // Selects which view model handler receives the response
    public final int kind;
    /**
     * Passed unchanged to whichever handler runs, and not inspected here.
     */
    public final MacroButton button;
    public final OSeMacroViewModel viewModel;

    public MacroResponseDispatcher(OSeMacroViewModel oSeMacroViewModel, MacroButton macroButton, int i) {
        this.kind = i;
        this.viewModel = oSeMacroViewModel;
        this.button = macroButton;
    }

    @Override
    public final void message(int i, BaseRsp baseRsp) {
        // Kinds 0 to 5 map to mapper setting, macro support, handle time, mapper support, record
        // support and lighting effect. Any other value, not just 6, falls to burst support. Each
        // cast assumes the response matches the kind and throws ClassCastException otherwise.
        switch (this.kind) {
            case 0:
                OSeMacroViewModel.onMapperSetting(this.viewModel, this.button, i, (MapperSettingRsp) baseRsp);
                return;
            case 1:
                OSeMacroViewModel.onMacroSupport(this.viewModel, this.button, i, (MacroSupportRsp) baseRsp);
                return;
            case 2:
                OSeMacroViewModel.onQueryHandleTime(this.viewModel, this.button, i, (QueryHandleTimeRsp) baseRsp);
                return;
            case 3:
                OSeMacroViewModel.onMapperSupport(this.viewModel, this.button, i, (MapperSupportRsp) baseRsp);
                return;
            case 4:
                OSeMacroViewModel.onRecordSupport(this.viewModel, this.button, i, (RecordSupportRsp) baseRsp);
                return;
            case 5:
                OSeMacroViewModel.onQueryLightingEffect(this.viewModel, this.button, i, (QueryLightingEffect2Rsp) baseRsp);
                return;
            default:
                OSeMacroViewModel.onBurstSupport(this.viewModel, this.button, i, (BurstSupportRsp) baseRsp);
                return;
        }
    }
}
