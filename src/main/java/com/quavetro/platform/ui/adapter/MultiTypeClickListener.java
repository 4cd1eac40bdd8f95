/*
 * Routes clicks for six adapters that each need the row's model and its view holder. The
 * constructor fixes adapter, item, holder and kind. onClick casts adapter, item and holder to the
 * classes the kind expects and calls that adapter's static handler with the clicked view. Creator
 * and kind must match, because a mismatched pairing throws ClassCastException when the click
 * happens.
 */
package com.quavetro.platform.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.mapper.model.AppInfo;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.ui.base.BaseAdapter;

public final class MultiTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseAdapter adapter;
    /**
     * Usually a model object (AppInfo, AttributeMenu or MapperConfig); kind 3 instead stores a
     * HandleViewHolder here.
     */
    public final Object item;
    /**
     * Passed along so the handler can update the clicked row's views directly.
     */
    public final RecyclerView.ViewHolder holder;

    public MultiTypeClickListener(BaseAdapter adapter, Object item, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 4 are named cases; any other value is handled as a record-attribute click.
        switch (kind) {
            case 0:
                ItemAppAdapter.handleItemClick((ItemAppAdapter) adapter, (AppInfo) item,
                        (ItemAppAdapter.AppViewHolder) holder, view);
                break;
            case 1:
                ItemAttributeAdapter.handleItemClick((ItemAttributeAdapter) adapter, (AttributeMenu) item,
                        (ItemAttributeAdapter.AttributeViewHolder) holder, view);
                break;
            case 2:
                ItemAttributesAdapter.handleItemClick((ItemAttributesAdapter) adapter, (AttributeMenu) item,
                        (ItemAttributesAdapter.AttributeViewHolder) holder, view);
                break;
            case 3:
                // This is the only case that casts item to a view holder, and it passes holder on
                // without narrowing its type.
                ItemHandleAdapter.dispatchItemClick((ItemHandleAdapter) adapter, (ItemHandleAdapter.HandleViewHolder) item,
                        holder, view);
                break;
            case 4:
                ItemMapperAdapter.dispatchRowClick((ItemMapperAdapter) adapter, (MapperConfig) item,
                        (ItemMapperAdapter.MapperViewHolder) holder, view);
                break;
            // Every value outside 0 to 4 lands here and needs an ItemRecordAttributeAdapter with
            // an AttributeMenu item.
            default:
                ItemRecordAttributeAdapter.dispatchAttributeClick((ItemRecordAttributeAdapter) adapter, (AttributeMenu) item,
                        (ItemRecordAttributeAdapter.AttributeViewHolder) holder, view);
                break;
        }
    }
}
