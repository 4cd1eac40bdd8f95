/*
 * Adapter base that shows a single empty-state row when the list is null or empty. Item count and
 * view type are both switched on that same check.
 */
package com.quavetro.platform.ui.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseEmptyAdapter<T> extends BaseAdapter<T> {
    /**
     * These constants match the literal 0 and 1 returned by getItemViewType.
     */
    public static final int VIEW_EMPTY = 0;
    public static final int VIEW_ITEM = 1;

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View view) {
            super(view);
        }
    }

    @Override
    public List<T> getDataList() {
        return this.dataList;
    }

    // An empty list still shows one row: the empty view.
    @Override
    public int getItemCount() {
        List<T> list = this.dataList;
        if (list == null || list.isEmpty()) {
            return 1;
        }
        return this.dataList.size();
    }

    /**
     * Position is ignored because every row is the same kind: all items, or the one empty row.
     */
    @Override
    public int getItemViewType(int position) {
        List<T> list = this.dataList;
        return (list == null || list.isEmpty()) ? 0 : 1;
    }

    /**
     * Unlike the base class, this always triggers a full refresh.
     */
    @Override
    public void setDataList(List<T> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }
}
