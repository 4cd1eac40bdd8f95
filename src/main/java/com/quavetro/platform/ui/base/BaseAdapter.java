/*
 * Generic RecyclerView adapter base holding a replaceable, possibly null, item list. It translates
 * list changes into the matching insert, remove or full-change notifications.
 */
package com.quavetro.platform.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> dataList;

    public static final class Companion {
        public interface OnItemClickListener<T> {
            void onItemClick(int position, T data);
        }
    }

    /**
     * The count is read before the add, so it is the new item's position. With a null list the
     * item is dropped and nothing is notified.
     */
    public void addNewAdapterData(T item) {
        int itemCount = getItemCount();
        if (this.dataList != null) {
            this.dataList.add(item);
            notifyItemRangeInserted(itemCount, 1);
        }
    }

    /**
     * A full refresh is notified even when the list is null.
     */
    public void clearAdapterData() {
        if (this.dataList != null) {
            this.dataList.clear();
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return this.dataList;
    }

    @Override
    public int getItemCount() {
        List<T> list = this.dataList;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.dataList.size();
    }

    /**
     * Removal is notified with the old count before the swap, and insertion with the new one. For
     * example, with 3 old items and 5 new ones, positions 0 to 2 are removed and 0 to 4 inserted.
     */
    public void refreshAdapterData(List<T> list) {
        notifyItemRangeRemoved(0, getItemCount());
        this.dataList = list;
        if (list != null) {
            notifyItemRangeInserted(0, getItemCount());
        }
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the view.
     */
    public void setDataList(List<T> list) {
        this.dataList = list;
    }
}
