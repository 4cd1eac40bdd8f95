/*
 * Kotlin function object that forwards its single argument to one of three MapperNativeFragment
 * callbacks, picked by the selector set at construction, and returns whatever that callback
 * returns.
 */
package com.quavetro.platform.landscape.mapper;

import com.quavetro.platform.mapper.model.MapperConfig;

import kotlin.jvm.functions.Function1;

public final class MapperNativeInvoker implements Function1 {
    // Selects which fragment callback this function forwards to.
    public final int selector;
    public final MapperNativeFragment fragment;

    public MapperNativeInvoker(MapperNativeFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object invoke;
        // Selectors 0 and 1 cast the argument to Integer, so a value of another type throws
        // ClassCastException; every other selector treats it as a MapperConfig for
        // openNativeActivity.
        switch (this.selector) {
            case 0:
                invoke = MapperNativeFragment.handleResultCode(this.fragment, (Integer) obj);
                break;
            case 1:
                invoke = MapperNativeFragment.handlePermissionResult(this.fragment, (Integer) obj);
                break;
            default:
                invoke = MapperNativeFragment.openNativeActivity(this.fragment, (MapperConfig) obj);
                break;
        }
        return invoke;
    }
}
