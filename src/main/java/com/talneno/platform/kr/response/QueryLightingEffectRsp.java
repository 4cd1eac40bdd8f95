/*
 * Carries a MacroLightEvent, a separate type from the MacroLightEvent2 in QueryLightingEffect2Rsp;
 * it is null until set.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroLightEvent;

public class QueryLightingEffectRsp extends BaseRsp{

    private MacroLightEvent macroLightEvent;

    public MacroLightEvent getMacroLightEvent() {
        return macroLightEvent;
    }

    public void setMacroLightEvent(MacroLightEvent macroLightEvent) {
        this.macroLightEvent = macroLightEvent;
    }
}
