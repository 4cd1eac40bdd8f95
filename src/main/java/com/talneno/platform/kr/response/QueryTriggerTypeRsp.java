/*
 * Holds one MacroTriggerType describing the trigger type; it is null until setMacroTriggerType
 * runs and is returned by reference.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroTriggerType;

public class QueryTriggerTypeRsp extends BaseRsp {

    private MacroTriggerType macroTriggerType;

    public MacroTriggerType getMacroTriggerType() {
        return macroTriggerType;
    }

    public void setMacroTriggerType(MacroTriggerType macroTriggerType) {
        this.macroTriggerType = macroTriggerType;
    }
}
