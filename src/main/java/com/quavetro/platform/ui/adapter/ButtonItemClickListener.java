/*
 * Routes a row's item callbacks back to the adapter that built the row. Each instance holds one
 * adapter and one row position. Whichever of the two listener interfaces is called passes that
 * pair, plus the tapped index, to the matching static handler.
 */
package com.quavetro.platform.ui.adapter;

import com.quavetro.platform.ui.base.BaseAdapter;

public final class ButtonItemClickListener implements
        ItemEventAdapter.OnClickItemListener,
        ItemMacroEventMoreAdapter.OnItemClickListener {
    public final BaseAdapter adapter;
    public final int position;

    public ButtonItemClickListener(BaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClickItem(int index) {
        // Valid only when adapter is an ItemButtonAdapter; any other adapter makes this cast throw
        // ClassCastException.
        ItemButtonAdapter.dispatchItemClick((ItemButtonAdapter) this.adapter, this.position, index);
    }

    @Override
    public void onItemClick(int index) {
        // Needs an ItemButtonMoreAdapter for the same reason.
        ItemButtonMoreAdapter.dispatchItemClick((ItemButtonMoreAdapter) this.adapter, this.position, index);
    }
}
