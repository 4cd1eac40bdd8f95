/*
 * Wraps OMapperNativeFragment callbacks as a Kotlin one-argument function, so they can go wherever
 * a Function1 is expected. The kind picks the callback, and the argument is cast to the type that
 * callback takes.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.mapper.model.MapperConfig;

import kotlin.jvm.functions.Function1;

public final class MapperNativeAction implements Function1 {

    // Selects which fragment callback is invoked.
    public final int kind;
    public final OMapperNativeFragment fragment;

    public MapperNativeAction(OMapperNativeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 and 1 expect an Integer and any other kind a MapperConfig, so an argument of the
        // wrong type fails the cast with ClassCastException.
        switch (kind) {
            case 0:
                return OMapperNativeFragment.onNativeCodeChanged(fragment, (Integer) arg);
            case 1:
                return OMapperNativeFragment.onConfigCountChanged(fragment, (Integer) arg);
            default:
                return OMapperNativeFragment.onStartNativeActivity(fragment, (MapperConfig) arg);
        }
    }
}
