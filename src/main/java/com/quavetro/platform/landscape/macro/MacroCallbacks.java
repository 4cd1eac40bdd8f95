/*
 * Gives one SeniorMacroLandFragment both its button-item click listener and its scroll listener.
 * Item position and value, or the new and old scroll offsets, go straight to the fragment's static
 * handlers.
 */
package com.quavetro.platform.landscape.macro;

import com.quavetro.platform.ui.adapter.ItemButtonAdapter;
import com.quavetro.platform.view.CustomizeScrollView;

/** One-line relay: item-click and scroll callbacks delegating to the captured fragment. */
public final class MacroCallbacks implements ItemButtonAdapter.OnClickItemListener, CustomizeScrollView.OnScrollViewListener {
    public final SeniorMacroLandFragment fragment;

    public MacroCallbacks(SeniorMacroLandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickItem(int position, int value) {
        SeniorMacroLandFragment.onButtonItemClick(fragment, position, value);
    }

    @Override
    public void onScroll(int x, int y, int oldX, int oldY) {
        SeniorMacroLandFragment.onScrollChanged(fragment, x, y, oldX, oldY);
    }
}
