/*
 * Groups a value, a cycle count and a cycle time with a list of MacroSubEvent steps, so one object
 * describes a touch macro built from those step holders.
 */
package com.talneno.platform.kr.model;

import java.util.List;

public class MacroTouchEvent {

    private int value;
    private int cycleTime;
    private int cycle;
    private List<MacroSubEvent> macroSubEvents;

    public int getCycle() {
        return cycle;
    }

    public int getCycleTime() {
        return cycleTime;
    }

    public List<MacroSubEvent> getMacroSubEvents() {
        return macroSubEvents;
    }

    public int getValue() {
        return value;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    /**
     * Keeps the given list object itself, so this object and the caller share it and see each
     * other's changes.
     */
    public void setMacroSubEvents(List<MacroSubEvent> macroSubEvents) {
        this.macroSubEvents = macroSubEvents;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
