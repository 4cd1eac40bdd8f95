/*
 * Serves as the listener for three widgets of OSeniorLightingNewFragment at once: the big mode
 * list, the small mode list and the color picker. Each callback calls a static method on the
 * fragment, with the fragment as the first argument and the callback's own arguments after it.
 * This lets the same instance be handed to all three widgets.
 */
package com.quavetro.platform.original.portrait.view;

import com.quavetro.platform.ui.adapter.ItemBigModeAdapter;
import com.quavetro.platform.ui.adapter.ItemSmallModeAdapter;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.ui.model.LightSmallMode;
import com.quavetro.platform.view.ColorPickerView;

public final class SeniorLightingNewItemListener implements ItemSmallModeAdapter.OnItemClickListener, ColorPickerView.OnColorChangedListener, ItemBigModeAdapter.ItemOnClickListener {
    public final OSeniorLightingNewFragment fragment;

    public SeniorLightingNewItemListener(OSeniorLightingNewFragment oSeniorLightingNewFragment) {
        this.fragment = oSeniorLightingNewFragment;
    }

    @Override // com.quavetro.platform.ui.adapter.ItemBigModeAdapter.ItemOnClickListener
    public final void onClickItem(int position, LightBigMode lightBigMode) {
        // Index and item from the big mode list go on in the order they arrive.
        OSeniorLightingNewFragment.selectBigModeItem(this.fragment, position, lightBigMode);
    }

    @Override // com.quavetro.platform.view.ColorPickerView.OnColorChangedListener
    public final void onColorChanged(int color) {
        // Receives the picked color as an int and passes it straight on; no conversion or range
        // check happens here.
        OSeniorLightingNewFragment.applyRgbShowColor(this.fragment, color);
    }

    @Override // com.quavetro.platform.ui.adapter.ItemSmallModeAdapter.OnItemClickListener
    public final void onItemClick(LightSmallMode lightSmallMode) {
        // The small mode callback gives no position, only the chosen item, unlike the big mode
        // callback above.
        OSeniorLightingNewFragment.selectSmallModeItem(this.fragment, lightSmallMode);
    }
}
