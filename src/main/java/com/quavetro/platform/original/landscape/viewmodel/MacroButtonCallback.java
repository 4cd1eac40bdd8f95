/*
 * Forwards a device response about one MacroButton to a static handler on OMacroSeniorViewModel.
 * It passes the view model, the button, the result code and the response cast to the class that
 * handler expects. The type given at construction picks one of seven handlers, so one instance
 * serves one kind of request.
 */
package com.quavetro.platform.original.landscape.viewmodel;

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

/**
 * Routes a response for a macro button to the {@link OMacroSeniorViewModel} handler selected by {@code type}.
 */
public final class MacroButtonCallback implements OnMessageCallback {
    public final int type;
    public final OMacroSeniorViewModel viewModel;
    /**
     * Passed through unchanged so the handler knows which button the response belongs to.
     */
    public final MacroButton button;

    public MacroButtonCallback(OMacroSeniorViewModel viewModel, MacroButton button, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.button = button;
    }

    @Override
    public final void message(int code, BaseRsp rsp) {
        // Each branch casts rsp to a single response class, so the type must match the request
        // that produced the response. For example, an instance built with type 3 casts any
        // response to BurstSupportRsp and throws ClassCastException if it is something else. Any
        // type outside 0 to 5 goes to the mapper-support handler.
        switch (type) {
            case 0:
                OMacroSeniorViewModel.onQueryHandleTimeResult(viewModel, button, code, (QueryHandleTimeRsp) rsp);
                break;
            case 1:
                OMacroSeniorViewModel.onMacroSupportResult(viewModel, button, code, (MacroSupportRsp) rsp);
                break;
            case 2:
                OMacroSeniorViewModel.onMapperSettingResult(viewModel, button, code, (MapperSettingRsp) rsp);
                break;
            case 3:
                OMacroSeniorViewModel.onBurstSupportResult(viewModel, button, code, (BurstSupportRsp) rsp);
                break;
            case 4:
                OMacroSeniorViewModel.onRecordSupportResult(viewModel, button, code, (RecordSupportRsp) rsp);
                break;
            case 5:
                OMacroSeniorViewModel.onLightingEffectResult(viewModel, button, code, (QueryLightingEffect2Rsp) rsp);
                break;
            case 6:
            default:
                OMacroSeniorViewModel.onMapperSupportResult(viewModel, button, code, (MapperSupportRsp) rsp);
                break;
        }
    }
}
