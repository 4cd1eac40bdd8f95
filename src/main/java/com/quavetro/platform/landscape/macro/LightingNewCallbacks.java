/*
 * Acts as both the big-mode item listener and the colour-change listener for a single
 * SeniorLightingNewLandFragment. Item clicks are forwarded with their position and mode, and
 * colour changes with the int colour, straight to the fragment's static handlers.
 */
package com.quavetro.platform.landscape.macro;

import com.quavetro.platform.ui.adapter.ItemBigModeAdapter;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.view.ColorPickerView;

/** One-line relay: single callback target captured by the fragment (see MacroCallbacks). */
public final class LightingNewCallbacks implements ItemBigModeAdapter.ItemOnClickListener, ColorPickerView.OnColorChangedListener {
    /**
     * There is no kind field, because each interface method has exactly one handler.
     */
    public final SeniorLightingNewLandFragment fragment;

    public LightingNewCallbacks(SeniorLightingNewLandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickItem(int position, LightBigMode lightBigMode) {
        SeniorLightingNewLandFragment.onBigModeClick(fragment, position, lightBigMode);
    }

    @Override
    public void onColorChanged(int color) {
        SeniorLightingNewLandFragment.onColorChanged(fragment, color);
    }
}
