/*
 * Bridges two LiveData streams to MapperSettingFragment. Type 0 delivers ElectricEvent values, and
 * any other type delivers an Integer save result.
 */
package com.quavetro.platform.ui.view.fragment;

import androidx.lifecycle.Observer;

import com.talneno.platform.kr.model.ElectricEvent;

public final class MapperSettingObserver implements Observer<Object> {
    public final int type;
    public final MapperSettingFragment fragment;

    public MapperSettingObserver(MapperSettingFragment mapperSettingFragment, int type) {
        this.type = type;
        this.fragment = mapperSettingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MapperSettingFragment.onElectricEvent(this.fragment, (ElectricEvent) obj);
                return;
            default:
                // A null value passes the Integer cast and reaches the handler as null.
                MapperSettingFragment.onSaveResult(this.fragment, (Integer) obj);
                return;
        }
    }
}
