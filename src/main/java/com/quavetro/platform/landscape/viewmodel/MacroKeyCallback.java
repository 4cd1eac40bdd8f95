package com.quavetro.platform.landscape.viewmodel;

import com.quavetro.platform.ui.model.DevLightInfo;
import com.quavetro.platform.ui.viewmodel.macro.SeMacroViewModel;
import com.talneno.platform.kr.model.LightPositionGroupNum;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryCurrentLightingEffectRsp;
import com.talneno.platform.listener.OnMessageCallback;

/**
 * Controller answer that carries two values from the request to its handler. kind picks the
 * handler; kind 8 is the current lighting effect query of SeMacroViewModel, which needs the light
 * position group and the light info it was asked for.
 */
public final class MacroKeyCallback implements OnMessageCallback {
    public final Object owner;
    public final int kind;
    public final Object first;
    public final Object second;

    public MacroKeyCallback(Object owner, int kind, Object first, Object second) {
        this.owner = owner;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int code, BaseRsp baseRsp) {
        // The response must be a QueryCurrentLightingEffectRsp, or the cast throws.
        SeMacroViewModel.onQueryCurrentLightingEffectResult(
                (SeMacroViewModel) this.owner,
                (LightPositionGroupNum) this.first,
                (DevLightInfo) this.second,
                code,
                (QueryCurrentLightingEffectRsp) baseRsp);
    }
}
