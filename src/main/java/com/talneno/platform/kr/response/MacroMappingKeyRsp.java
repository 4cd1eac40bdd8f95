/*
 * Holds a list of MacroMapping entries, stored and returned by reference through its setter and
 * getter, and null until set.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroMapping;

import java.util.List;

/**
 * description: 宏配置映射响应
 */
public class MacroMappingKeyRsp extends BaseRsp {

    private List<MacroMapping> macroMappings;

    public List<MacroMapping> getMacroMappings() {
        return macroMappings;
    }

    public void setMacroMappings(List<MacroMapping> macroMappings) {
        this.macroMappings = macroMappings;
    }
}
