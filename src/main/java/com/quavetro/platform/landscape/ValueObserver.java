/*
 * One LiveData observer class serves two screens. Kind 0 forwards each new value to TestActivity
 * as a ConfigInfo, and any other kind forwards it to OSeniorMacroActivity as an Integer, so a
 * value of the wrong type fails the cast.
 */
package com.quavetro.platform.landscape;

import androidx.lifecycle.Observer;

import com.quavetro.platform.original.portrait.view.OSeniorMacroActivity;
import com.quavetro.platform.ui.model.ConfigInfo;

public final class ValueObserver implements Observer<Object> {

    public final int kind;

    public ValueObserver(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                TestActivity.onConfigInfoChanged((ConfigInfo) value);
                break;
            default:
                OSeniorMacroActivity.onSupportLightChanged((Integer) value);
                break;
        }
    }
}
