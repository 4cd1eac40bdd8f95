/*
 * Carries a MacroLightEvent2, a separate type from the MacroLightEvent in QueryLightingEffectRsp;
 * it is null until set.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroLightEvent2;

public class QueryLightingEffect2Rsp extends BaseRsp{

    private MacroLightEvent2 macroLightEvent;

    public MacroLightEvent2 getMacroLightEvent() {
        return macroLightEvent;
    }

    public void setMacroLightEvent(MacroLightEvent2 macroLightEvent) {
        this.macroLightEvent = macroLightEvent;
    }
}
