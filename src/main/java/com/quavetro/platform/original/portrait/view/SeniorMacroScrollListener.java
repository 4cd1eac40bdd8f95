/*
 * Lets one object for OSeniorMacroFragment listen both to a custom scroll view and to button item
 * clicks from ItemOButtonAdapter. Each callback forwards its arguments unchanged to a static
 * handler, with the fragment placed first.
 */
package com.quavetro.platform.original.portrait.view;

import com.quavetro.platform.original.portrait.adapter.ItemOButtonAdapter;
import com.quavetro.platform.view.CustomizeScrollView;

public final class SeniorMacroScrollListener implements CustomizeScrollView.OnScrollViewListener, ItemOButtonAdapter.OnClickItemListener {
    public final OSeniorMacroFragment fragment;

    public SeniorMacroScrollListener(OSeniorMacroFragment oSeniorMacroFragment) {
        this.fragment = oSeniorMacroFragment;
    }

    @Override // com.quavetro.platform.original.portrait.adapter.ItemOButtonAdapter.OnClickItemListener
    public final void onClickItem(int position, int index) {
        // Both ints reach the direction dialog handler in the order they arrive, position first
        // and index second.
        OSeniorMacroFragment.callShowDirectionDialog(this.fragment, position, index);
    }

    @Override // com.quavetro.platform.view.CustomizeScrollView.OnScrollViewListener
    public final void onScroll(int x, int y, int oldX, int oldY) {
        // Current and previous offsets go on unchanged, so the handler can work out the change
        // itself, e.g. y 120 after oldY 80 is a change of 40.
        OSeniorMacroFragment.onHeadScrolled(this.fragment, x, y, oldX, oldY);
    }
}
