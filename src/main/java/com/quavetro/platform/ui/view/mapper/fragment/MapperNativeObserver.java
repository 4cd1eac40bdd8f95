/*
 * A raw-typed LiveData observer that casts each emitted value to what the chosen
 * MapperNativeFragment handler expects, so one class can watch the config list, result codes,
 * permission state, a config to open and the game list.
 */
package com.quavetro.platform.ui.view.mapper.fragment;

import androidx.lifecycle.Observer;

import com.quavetro.platform.mapper.model.MapperConfig;

import java.util.List;

public final class MapperNativeObserver implements Observer {
    public final int type;
    public final MapperNativeFragment fragment;

    public MapperNativeObserver(MapperNativeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            // The cast is unchecked; the observed LiveData must emit the type that matches this
            // observer's type, or the cast fails at runtime.
            case 0: MapperNativeFragment.onConfigListChanged(fragment, (List) value); break;
            case 1: MapperNativeFragment.onResultCode(fragment, (Integer) value); break;
            case 2: MapperNativeFragment.onPermissionState(fragment, (Integer) value); break;
            case 3: MapperNativeFragment.startMapperActivity(fragment, (MapperConfig) value); break;
            default: MapperNativeFragment.onGameListLoaded(fragment, (List) value); break;
        }
    }
}
