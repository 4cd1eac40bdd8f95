/*
 * Routes clicks for three adapters that need a row position, a Parcelable model and the view
 * holder. Each constructor fixes which adapter family the instance serves. onClick casts the
 * stored fields by kind and calls the matching static handler.
 */
package com.quavetro.platform.ui.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.MacroBurst;
import com.quavetro.platform.ui.model.RecordVideo;

public final class RecordClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseAdapter adapter;
    /**
     * Stored as Parcelable so it can hold either a RecordVideo or a MacroBurst, narrowed again in
     * onClick.
     */
    public final Parcelable item;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    /**
     * Sets kind to 2 with no parameter, so onClick always takes the default branch, the senior
     * carom burst handler.
     */
    public RecordClickListener(ItemSeniorCaromAdapter adapter, MacroBurst item, ItemSeniorCaromAdapter.CaromViewHolder holder, int position) {
        this.kind = 2;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Callers pass kind 0 for ItemRecordModeAdapter or 1 for ItemRecordVideoAdapter. Any other
     * value reaches the carom branch and fails its casts.
     */
    public RecordClickListener(BaseEmptyAdapter adapter, int position, RecordVideo item, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ItemRecordModeAdapter.dispatchRecordClick((ItemRecordModeAdapter) adapter, position, (RecordVideo) item,
                        (ItemRecordModeAdapter.ItemRecordVideoViewHolder) holder, view);
                break;
            case 1:
                ItemRecordVideoAdapter.dispatchVideoClick((ItemRecordVideoAdapter) adapter, position, (RecordVideo) item,
                        (ItemRecordVideoAdapter.ItemRecordVideoViewHolder) holder, view);
                break;
            // Here position is passed after the holder, unlike the record branches, which pass it
            // before the item.
            default:
                ItemSeniorCaromAdapter.onBurstHzClicked((ItemSeniorCaromAdapter) adapter, (MacroBurst) item,
                        (ItemSeniorCaromAdapter.CaromViewHolder) holder, position, view);
                break;
        }
    }
}
