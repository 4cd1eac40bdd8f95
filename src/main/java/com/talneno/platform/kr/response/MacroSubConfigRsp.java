/*
 * Holds the list of MacroTouchEvent entries for a macro, kept by reference through a setter and
 * getter, and null until set.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroTouchEvent;

import java.util.List;

/**
 * description: 宏触摸事件配置内容
 */
public class MacroSubConfigRsp extends BaseRsp {
    private List<MacroTouchEvent> macroTouchEvents;

    public List<MacroTouchEvent> getMacroTouchEvents() {
        return macroTouchEvents;
    }

    public void setMacroTouchEvents(List<MacroTouchEvent> macroTouchEvents) {
        this.macroTouchEvents = macroTouchEvents;
    }
}
