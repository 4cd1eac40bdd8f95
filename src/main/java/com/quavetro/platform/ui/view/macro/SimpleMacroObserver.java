/*
 * LiveData observer for SimpleMacroActivity; the mode given at construction picks which handler
 * gets each value and whether it is cast to String, Integer or MacroButton.
 */
package com.quavetro.platform.ui.view.macro;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.MacroButton;

/**
 * SimpleMacroActivity 的 LiveData 观察者
 */
public final class SimpleMacroObserver implements Observer {

    public final int mode;
    public final SimpleMacroActivity activity;

    public SimpleMacroObserver(SimpleMacroActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Mode 1 and the default both cast to Integer but go to different handlers, so only the
        // mode tells save results apart from the other integer stream.
        switch (mode) {
            case 0 -> SimpleMacroActivity.renameConfig(activity, (String) value);
            case 1 -> SimpleMacroActivity.handleSaveResult(activity, (Integer) value);
            case 2 -> SimpleMacroActivity.applyButtonToFragments(activity, (MacroButton) value);
            default -> SimpleMacroActivity.handleDefaultResult(activity, (Integer) value);
        }
    }
}
