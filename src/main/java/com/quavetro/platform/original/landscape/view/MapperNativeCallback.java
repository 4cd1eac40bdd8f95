/*
 * Routes activity results and MapperNativeAdapter item clicks to static handlers of
 * OMapperNativeFragment, so one object can serve as both an ActivityResultCallback and an item
 * click listener.
 */
package com.quavetro.platform.original.landscape.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quavetro.platform.landscape.adapter.MapperNativeAdapter;
import com.quavetro.platform.mapper.model.MapperConfig;

public final class MapperNativeCallback
        implements ActivityResultCallback,
        MapperNativeAdapter.OnItemClickListener {

    // Selects which fragment callback an activity result is routed to.
    public final int kind;
    public final OMapperNativeFragment fragment;

    public MapperNativeCallback(OMapperNativeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object arg) {
        // Kind 1 goes to onBindAppResult, and 0 or any other value falls to onMacroConfigResult;
        // both receive the result cast to ActivityResult.
        switch (kind) {
            case 1:
                OMapperNativeFragment.onBindAppResult(fragment, (ActivityResult) arg);
                return;
            default:
                OMapperNativeFragment.onMacroConfigResult(fragment, (ActivityResult) arg);
                return;
        }
    }

    @Override
    public void onItemClick(int arg1, MapperConfig arg2) {
        OMapperNativeFragment.onConfigItemClick(fragment, arg1, arg2);
    }
}
