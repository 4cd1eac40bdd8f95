/*
 * Routes device replies for one MacroConfig to one of six ConnectedViewModel handlers, chosen by
 * the kind number fixed at construction. Each query type needs its own instance. message() casts
 * the generic response to the subtype that handler expects and passes on the status code and the
 * stored config. Kinds 0 to 4 each map to one handler. Every other value, negative ones included,
 * goes to the macro-info handler.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.ui.model.MacroConfig;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.MacroHandleConfigRsp;
import com.talneno.platform.kr.response.MacroMappingKeyRsp;
import com.talneno.platform.kr.response.MacroSupportRsp;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;
import com.talneno.platform.kr.response.QueryLightingPositionGroupRsp;
import com.talneno.platform.kr.response.QueryTriggerTypeRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class ConnectedMacroMessageCallback implements OnMessageCallback {
    // selects the handler that message() forwards to
    public final int kind;
    /**
     * The config the replies belong to. It is passed unchanged into whichever handler runs.
     */
    public final MacroConfig config;
    public final ConnectedViewModel viewModel;

    public ConnectedMacroMessageCallback(ConnectedViewModel connectedViewModel, MacroConfig macroConfig, int i) {
        this.kind = i;
        this.viewModel = connectedViewModel;
        this.config = macroConfig;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int i, BaseRsp baseRsp) {
        // For example, kind 3 casts the reply to QueryTriggerTypeRsp and calls
        // onTriggerTypeResult, while kind 5 or 99 falls to the default branch. If the reply type
        // does not match the cast for the chosen kind, ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                ConnectedViewModel.onLightingGroupResult(this.viewModel, this.config, i, (QueryLightingPositionGroupRsp) baseRsp);
                break;
            case 1:
                ConnectedViewModel.onLightingEffectResult(this.viewModel, this.config, i, (QueryLightingEffect2Rsp) baseRsp);
                break;
            case 2:
                ConnectedViewModel.onMacroSupportResult(this.viewModel, this.config, i, (MacroSupportRsp) baseRsp);
                break;
            case 3:
                ConnectedViewModel.onTriggerTypeResult(this.viewModel, this.config, i, (QueryTriggerTypeRsp) baseRsp);
                break;
            case 4:
                ConnectedViewModel.onMappingKeyResult(this.viewModel, this.config, i, (MacroMappingKeyRsp) baseRsp);
                break;
            default:
                ConnectedViewModel.onMacroInfoResult(this.viewModel, this.config, i, (MacroHandleConfigRsp) baseRsp);
                break;
        }
    }
}
