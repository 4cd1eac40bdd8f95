/*
 * Ties an outer row position to a click on an item of a nested list, so the parent adapter learns
 * both indices. The one object serves either adapter because it implements both listener
 * interfaces. onClickItem routes to ItemOButtonAdapter, and onItemClick routes to
 * OItemButtonMoreAdapter.
 */
package com.quavetro.platform.original.portrait.adapter;

import com.quavetro.platform.ui.adapter.ItemMacroEventMoreAdapter;
import com.quavetro.platform.ui.base.BaseAdapter;

/**
 * item点击事件转发
 */
final class ClickPositionForwarder implements ItemOEventAdapter.OnClickItemListener, ItemMacroEventMoreAdapter.OnItemClickListener {

    /**
     * The stored adapter is cast only when a callback fires, so it must be the adapter type that
     * matches the callback it was registered for.
     */
    private final BaseAdapter adapter;

    private final int position;

    ClickPositionForwarder(BaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClickItem(int childPosition) {
        ItemOButtonAdapter.notifyClickItem((ItemOButtonAdapter) adapter, position, childPosition);
    }

    @Override
    public void onItemClick(int childPosition) {
        ((OItemButtonMoreAdapter) adapter).notifyItemClick(position, childPosition);
    }
}
