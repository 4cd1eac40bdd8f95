package com.quavetro.platform.landscape.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.ui.model.Firmware;
import com.quavetro.platform.ui.model.SearchBluetoothDevice;

/**
 * Item click listener that forwards to the adapter callback chosen by {@code kind}.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    /**
     * item's type depends on kind: 0 an ItemCardLandAdapter.ViewHolder, 1 a Firmware, 2 a RecyclerView.ViewHolder,
     * otherwise a SearchBluetoothDevice. adapter must be the matching subclass, or the click
     * throws ClassCastException.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ItemCardLandAdapter.invokeCardClick((ItemCardLandAdapter) adapter, v);
                break;
            case 1:
                HistoryVersionAdapter.handleItemClick((HistoryVersionAdapter) adapter, (Firmware) item, v);
                break;
            case 2:
                ItemHandleLandAdapter.forwardHolderClick((ItemHandleLandAdapter) adapter, (RecyclerView.ViewHolder) item, v);
                break;
            default:
                SelectBluetoothDevAdapter.dispatchDeviceItemClick((SelectBluetoothDevAdapter) adapter, (SearchBluetoothDevice) item, v);
                break;
        }
    }
}
