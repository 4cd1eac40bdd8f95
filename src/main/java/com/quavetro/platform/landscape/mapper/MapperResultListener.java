/*
 * Serves two roles for MapperNativeFragment. As an activity result callback, it sends the returned
 * ActivityResult to one of two handlers chosen by the selector. As the native adapter's item click
 * listener, it passes on the clicked position and configuration. Only the result path uses the
 * selector; item clicks ignore it.
 */
package com.quavetro.platform.landscape.mapper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quavetro.platform.landscape.adapter.MapperNativeAdapter;
import com.quavetro.platform.mapper.model.MapperConfig;

public final class MapperResultListener implements ActivityResultCallback, MapperNativeAdapter.OnItemClickListener {
    // Selects which activity result handler of the fragment is called.
    public final int selector;
    public final MapperNativeFragment fragment;

    public MapperResultListener(MapperNativeFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        // Selector 0 goes to the macro-config result handler; any non-zero value goes to the
        // bind-app handler.
        if (this.selector != 0) {
            MapperNativeFragment.onBindAppResult(this.fragment, (ActivityResult) result);
        } else {
            MapperNativeFragment.onMacroConfigResult(this.fragment, (ActivityResult) result);
        }
    }

    @Override
    public void onItemClick(int position, MapperConfig mapperConfig) {
        MapperNativeFragment.onConfigSelected(this.fragment, position, mapperConfig);
    }
}
