/*
 * Implements a one-argument Kotlin function whose result is whatever the chosen
 * MacroNativeFragment handler returns, picked by the type code.
 */
package com.quavetro.platform.landscape.macro;

import com.quavetro.platform.ui.model.MacroConfig;

import kotlin.jvm.functions.Function1;

public final class MacroNativeInvoker implements Function1 {
    public final MacroNativeFragment fragment;
    public final int type;

    public MacroNativeInvoker(MacroNativeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0, 1, 5 and every unlisted code cast the argument to Integer, codes 2 and 3 cast
        // it to MacroConfig, and code 4 casts it to String. Passing a value of another type to an
        // instance with that code throws ClassCastException, so each instance must be handed only
        // the kind of value its code expects.
        switch (this.type) {
            case 0:
                return MacroNativeFragment.onFirstNumberResult(this.fragment, (Integer) obj);
            case 1:
                return MacroNativeFragment.onSecondNumberResult(this.fragment, (Integer) obj);
            case 2:
                return MacroNativeFragment.onFirstConfigResult(this.fragment, (MacroConfig) obj);
            case 3:
                return MacroNativeFragment.onSecondConfigResult(this.fragment, (MacroConfig) obj);
            case 4:
                return MacroNativeFragment.onTextResult(this.fragment, (String) obj);
            case 5:
                return MacroNativeFragment.onThirdNumberResult(this.fragment, (Integer) obj);
            default:
                return MacroNativeFragment.onFourthNumberResult(this.fragment, (Integer) obj);
        }
    }
}
