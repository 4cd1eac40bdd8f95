/*
 * Adapts the static result handlers of MacroSeniorActivity to a Kotlin Function1, so one class
 * serves five callbacks that are told apart by type. Each invocation casts its single argument to
 * what the chosen handler expects and returns that handler's value.
 */
package com.quavetro.platform.landscape.macro;

import com.talneno.platform.kr.model.MacroLightEvent2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MacroSeniorCallback implements Function1 {
    // Selects the handler that results are forwarded to.
    public final int type;
    public final MacroSeniorActivity activity;

    public MacroSeniorCallback(MacroSeniorActivity macroSeniorActivity, int i) {
        this.type = i;
        this.activity = macroSeniorActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Types 1 and 2 both take an Integer, so swapping them sends a save result to the push
        // handler without any cast failure. Type 0 expects a List, type 3 a String, and every
        // other value a MacroLightEvent2.
        switch (this.type) {
            case 0:
                return MacroSeniorActivity.onPositionEventsChanged(this.activity, (List) obj);
            case 1:
                return MacroSeniorActivity.onSaveResult(this.activity, (Integer) obj);
            case 2:
                return MacroSeniorActivity.onPushResult(this.activity, (Integer) obj);
            case 3:
                return MacroSeniorActivity.onConfigNameChanged(this.activity, (String) obj);
            default:
                return MacroSeniorActivity.pushLightEvent(this.activity, (MacroLightEvent2) obj);
        }
    }
}
