/*
 * LiveData observer for SeniorMacroActivity whose mode, set at construction, picks one of four
 * handlers and the type each emitted value is cast to: light event, push result, position list or
 * name.
 */
package com.quavetro.platform.ui.view.macro;

import androidx.lifecycle.Observer;

import com.talneno.platform.kr.model.MacroLightEvent2;

import java.util.List;

/**
 * SeniorMacroActivity 的 LiveData 观察者
 */
public final class SeniorMacroObserver implements Observer {

    public final int mode;
    public final SeniorMacroActivity activity;

    public SeniorMacroObserver(SeniorMacroActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Modes 0, 1 and 2 are explicit; every other mode treats the value as a String, so each
        // observer must be attached to a stream of the matching type or the cast fails.
        switch (mode) {
            case 0 -> SeniorMacroActivity.onLightEventChanged(activity, (MacroLightEvent2) value);
            case 1 -> SeniorMacroActivity.handlePushResult(activity, (Integer) value);
            case 2 -> SeniorMacroActivity.onPositionListChanged(activity, (List) value);
            default -> SeniorMacroActivity.onNameChanged(activity, (String) value);
        }
    }
}
