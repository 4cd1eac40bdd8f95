/*
 * Dispatches clicks in MapperSettingFragment to its back, save, reset or more handler, according
 * to the type fixed when the listener is built.
 */
package com.quavetro.platform.ui.view.fragment;

import android.view.View;

public final class MapperSettingClickListener implements View.OnClickListener {
    /**
     * 0 is back, 1 is save and 2 is reset. Every other value, such as 3, opens the more handler.
     */
    public final int type;
    public final MapperSettingFragment fragment;

    public MapperSettingClickListener(MapperSettingFragment mapperSettingFragment, int type) {
        this.type = type;
        this.fragment = mapperSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        // The view is forwarded unchanged so each handler receives the widget that fired.
        switch (this.type) {
            case 0:
                MapperSettingFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                MapperSettingFragment.onSaveClick(this.fragment, view);
                return;
            case 2:
                MapperSettingFragment.onResetClick(this.fragment, view);
                return;
            default:
                MapperSettingFragment.onMoreClick(this.fragment, view);
                return;
        }
    }
}
