/*
 * Ties one MapperConfig to a confirm button and, on click, asks MapperNativeFragment to either
 * unbind or delete that config depending on actionType.
 */
package com.quavetro.platform.ui.view.mapper.fragment;

import android.view.View;

import com.quavetro.platform.mapper.model.MapperConfig;

public final class MapperConfigClickListener implements View.OnClickListener {
        public final int actionType;
        public final MapperNativeFragment fragment;
        public final MapperConfig config;
    
        public MapperConfigClickListener(MapperNativeFragment fragment, MapperConfig config, int actionType) {
            this.fragment = fragment;
            this.config = config;
            this.actionType = actionType;
        }
    
        @Override
        public final void onClick(View v) {
            if (actionType == 0) {
                MapperNativeFragment.onUnBindConfirm(fragment, config, v);
            } else {
                // Every actionType other than 0 deletes, so only an exact 0 unbinds.
                MapperNativeFragment.onDeleteConfirm(fragment, config, v);
            }
        }
    }
