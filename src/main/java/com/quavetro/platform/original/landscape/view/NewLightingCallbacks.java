/*
 * Adapts two listener interfaces, a big-mode list item click and a color picker change, into calls
 * to static handlers on OSeniorLightingNewLandFragment. One object can therefore be registered
 * with both the adapter and the picker.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.ui.adapter.ItemBigModeAdapter;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.view.ColorPickerView;

public final class NewLightingCallbacks implements ItemBigModeAdapter.ItemOnClickListener, ColorPickerView.OnColorChangedListener {
    public NewLightingCallbacks(OSeniorLightingNewLandFragment oSeniorLightingNewLandFragment) {
        this.fragment = oSeniorLightingNewLandFragment;
    }

    public final OSeniorLightingNewLandFragment fragment;

    @Override // com.quavetro.platform.ui.adapter.ItemBigModeAdapter.ItemOnClickListener
    public void onClickItem(int position, LightBigMode lightBigMode) {
        // The position and mode item are passed through unchanged with the stored fragment.
        OSeniorLightingNewLandFragment.onBigModeClick(this.fragment, position, lightBigMode);
    }

    @Override // com.quavetro.platform.view.ColorPickerView.OnColorChangedListener
    public void onColorChanged(int color) {
        // The color int from the picker is forwarded as is.
        OSeniorLightingNewLandFragment.onPickerColorChanged(this.fragment, color);
    }
}
