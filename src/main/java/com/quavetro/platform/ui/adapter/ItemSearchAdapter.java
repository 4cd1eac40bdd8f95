/*
 * Shows saved search keywords, one row per SearchInfo, with a clear button on each row and an
 * empty-state row for view type 0. The clear button and the row tap both forward to the single
 * OnItemClickListener. The row tap reports the holder's adapter position at the moment of the tap,
 * not at bind time.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemSearchLayoutBinding;
import com.quavetro.platform.db.entity.SearchInfo;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;

import java.util.List;

/**
 * 搜索关键字适配器
 */
public class ItemSearchAdapter extends BaseEmptyAdapter<SearchInfo> {
    private final Context mContext;
    private OnItemClickListener itemClickListener;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after the matching
     * notify call.
     */
    public ItemSearchAdapter(Context context, List<SearchInfo> list) {
        mContext = context;
        dataList = list;
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder viewHolder = (SearchViewHolder) holder;
            SearchInfo data = dataList.get(position);
            // A null entry gets no text and no new delete listener, but the row still takes taps.
            if (data != null) {
                viewHolder.searchName.setText(data.getSearch());
                viewHolder.deleteView.setOnClickListener(v -> notifyDelete(data, v));
            }
            // The position is read when the row is tapped, not captured here, so it reflects moves
            // and removals made since the bind.
            holder.itemView.setOnClickListener(v -> notifyItemViewClick(holder, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            ItemEmptyLayoutBinding viewHolder = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            holder = new EmptyViewHolder(viewHolder.getRoot());
        } else {
            ItemSearchLayoutBinding viewHolder = ItemSearchLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            holder = new SearchViewHolder(viewHolder.getRoot());
        }
        return holder;
    }

    /**
     * These static helpers run the same private paths as the row listeners, for callers that hold
     * the adapter rather than act inside it.
     */
    public static void onDeleteClick(ItemSearchAdapter adapter, SearchInfo searchInfo, View view) {
        adapter.notifyDelete(searchInfo, view);
    }

    /**
     * The clicked view is not used, and without a listener the tap is dropped.
     */
    private void notifyDelete(SearchInfo searchInfo, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemDelete(searchInfo);
        }
    }

    public static void onItemViewClick(ItemSearchAdapter adapter, RecyclerView.ViewHolder viewHolder, View view) {
        adapter.notifyItemViewClick(viewHolder, view);
    }

    /**
     * getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the holder's
     * position is not known, and that value is passed on unchanged.
     */
    private void notifyItemViewClick(RecyclerView.ViewHolder viewHolder, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(viewHolder.getAdapterPosition());
        }
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView searchName;
        ImageView deleteView;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            searchName = itemView.findViewById(R.id.tv_keyName);
            deleteView = itemView.findViewById(R.id.btn_clear);
        }
    }

    public interface OnItemClickListener {
        void onItemDelete(SearchInfo searchInfo);

        void onItemClick(int position);
    }

}
