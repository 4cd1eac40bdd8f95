/*
 * Lets one object serve OSeniorMacroLandFragment as both the button adapter's item-click listener
 * and the custom scroll view's scroll listener. Each event is forwarded with its integer arguments
 * unchanged.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.original.portrait.adapter.ItemOButtonAdapter;
import com.quavetro.platform.view.CustomizeScrollView;

public final class SeniorMacroLandItemListener implements ItemOButtonAdapter.OnClickItemListener, CustomizeScrollView.OnScrollViewListener {
    public final OSeniorMacroLandFragment fragment;

    public SeniorMacroLandItemListener(OSeniorMacroLandFragment oSeniorMacroLandFragment) {
        this.fragment = oSeniorMacroLandFragment;
    }

    @Override // com.quavetro.platform.original.portrait.adapter.ItemOButtonAdapter.OnClickItemListener
    public final void onClickItem(int i, int i2) {
        // Both ints from the adapter go straight to openDirectionDialog in the order received,
        // with no range checks.
        OSeniorMacroLandFragment.openDirectionDialog(this.fragment, i, i2);
    }

    @Override // com.quavetro.platform.view.CustomizeScrollView.OnScrollViewListener
    public final void onScroll(int i, int i2, int i3, int i4) {
        // The four scroll values are passed on in order, without checks.
        OSeniorMacroLandFragment.onHeadScrolled(this.fragment, i, i2, i3, i4);
    }
}
