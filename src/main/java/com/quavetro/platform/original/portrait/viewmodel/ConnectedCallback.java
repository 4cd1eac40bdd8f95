/*
 * Routes the reply to one device query back to OConnectedViewModel. The type code fixed at
 * construction chooses which response class the incoming BaseRsp is cast to and which static
 * handler receives it. Each handler gets the view model, the MacroConfig captured when this
 * callback was built, the status code and the cast response. One callback therefore serves six
 * kinds of query, and the caller must pair each request with the matching code.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.quavetro.platform.ui.model.MacroConfig;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.MacroHandleConfigRsp;
import com.talneno.platform.kr.response.MacroMappingKeyRsp;
import com.talneno.platform.kr.response.MacroSupportRsp;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;
import com.talneno.platform.kr.response.QueryLightingPositionGroupRsp;
import com.talneno.platform.kr.response.QueryTriggerTypeRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class ConnectedCallback implements OnMessageCallback {
    public final int type;

    public final OConnectedViewModel viewModel;

    public final MacroConfig config;

    public  ConnectedCallback(OConnectedViewModel viewModel, MacroConfig config, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.config = config;
    }

    @Override
    public final void message(int statusCode, BaseRsp baseRsp) {
        // Types 0 to 4 each expect one specific response class. If baseRsp has any other runtime
        // class, the cast throws ClassCastException, so the code must match the request the
        // callback was attached to.
        switch (type) {
            case 0:
                MacroSupportRsp macroSupportRsp = (MacroSupportRsp) baseRsp;
                OConnectedViewModel.onMacroSupportResult(viewModel, config, statusCode, macroSupportRsp);
                break;
            case 1:
                MacroMappingKeyRsp mappingKeyRsp = (MacroMappingKeyRsp) baseRsp;
                OConnectedViewModel.onMappingKeyResult(viewModel, config, statusCode, mappingKeyRsp);
                break;
            case 2:
                QueryLightingEffect2Rsp lightingEffect2Rsp = (QueryLightingEffect2Rsp) baseRsp;
                OConnectedViewModel.onLightingEffectResult(viewModel, config, statusCode, lightingEffect2Rsp);
                break;
            case 3:
                QueryTriggerTypeRsp queryTriggerTypeRsp = (QueryTriggerTypeRsp) baseRsp;
                OConnectedViewModel.onTriggerTypeResult(viewModel, config, statusCode, queryTriggerTypeRsp);
                break;
            case 4:
                QueryLightingPositionGroupRsp lightingPositionGroupRsp = (QueryLightingPositionGroupRsp) baseRsp;
                OConnectedViewModel.onLightingPositionResult(viewModel, config, statusCode, lightingPositionGroupRsp);
                break;
            // Every type outside 0 to 4, including negative values, is treated as a macro handle
            // config reply.
            default:
                MacroHandleConfigRsp handleConfigRsp = (MacroHandleConfigRsp) baseRsp;
                OConnectedViewModel.onMacroInfoResult(viewModel, config, statusCode, handleConfigRsp);
        }

    }
}
