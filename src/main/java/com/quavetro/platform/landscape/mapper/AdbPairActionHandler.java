/*
 * Adapts a Kotlin one-argument function to three AdbPairActivity callbacks, chosen by the selector
 * given at construction; invoke casts the argument to the type the chosen callback expects and
 * returns that callback's result.
 */
package com.quavetro.platform.landscape.mapper;

import kotlin.jvm.functions.Function1;

public final class AdbPairActionHandler implements Function1 {
    // Selects which AdbPairActivity callback this function forwards to.
    public final int selector;
    public final AdbPairActivity activity;

    public AdbPairActionHandler(AdbPairActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object argument) {
        // Selectors 0 and 1 unbox a Boolean, so a null or non-Boolean argument throws there; any
        // value other than 0 or 1 takes the String path.
        switch (this.selector) {
            case 0:
                return AdbPairActivity.onServerStarted(this.activity, ((Boolean) argument).booleanValue());
            case 1:
                return AdbPairActivity.onPairResult(this.activity, ((Boolean) argument).booleanValue());
            default:
                return AdbPairActivity.onOutputText(this.activity, (String) argument);
        }
    }
}
