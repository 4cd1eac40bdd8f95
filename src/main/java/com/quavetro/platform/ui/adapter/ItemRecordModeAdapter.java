/*
 * Lists RecordVideo play modes with a title, a hint and a divider, and lets the user select
 * exactly one of them. Selection is held in each entry's check flag. Binding enlarges the title
 * and shows the tick for the flagged entry and hides the divider under the last row. A tap reports
 * the entry to the listener, clears every flagged entry with per-row refreshes, then flags the
 * tapped one and restyles its holder directly. The base class is BaseEmptyAdapter rather than
 * BaseAdapter.
 */
package com.quavetro.platform.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemRecordModeLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.RecordVideo;

import java.util.List;

/**
 * 游玩方式
 */
public class ItemRecordModeAdapter extends BaseEmptyAdapter<RecordVideo> {
    /**
     * Supplies the LayoutInflater for creating rows.
     */
    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public ItemRecordModeAdapter(Context context, List<RecordVideo> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecordVideo recordVideo);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRecordModeLayoutBinding binding = ItemRecordModeLayoutBinding
                .inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemRecordVideoViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ItemRecordVideoViewHolder) {
            ItemRecordVideoViewHolder viewHolder = (ItemRecordVideoViewHolder) holder;
            // No null check is made here, so every entry in the list must be non-null.
            RecordVideo recordVideo = dataList.get(position);
            viewHolder.tvTitle.setText(recordVideo.getTitle());
            viewHolder.tv_hint.setText(recordVideo.getHint());

            selectedItem(viewHolder, recordVideo.isCheck());

            // no divider after the last item
            if (position == dataList.size() - 1) {
                viewHolder.v1.setVisibility(View.GONE);
            } else {
                viewHolder.v1.setVisibility(View.VISIBLE);
            }

            // The lambda captures the position, entry and holder as they were at this bind.
            viewHolder.itemView.setOnClickListener(v -> handleRecordClick(position, recordVideo, viewHolder, v));
        }
    }

    private void handleRecordClick(int position, RecordVideo recordVideo, ItemRecordVideoViewHolder holder, View v) {
        if (itemClickListener != null) {
            // The listener gets the entry read again from dataList at the position captured at
            // bind time, while the check flag is set on the entry captured in the same bind. The
            // listener runs before the old selection is cleared.
            itemClickListener.onItemClick(dataList.get(position));
        }
        // Clearing comes first, so only the tapped entry stays flagged. Setting its style directly
        // updates the tapped row without waiting for a rebind.
        notifyMapperChecked();
        recordVideo.setCheck(true);
        selectedItem(holder, true);
    }


    /**
     * Walks the whole list and unchecks and refreshes only the flagged rows. For example, a single
     * previous choice at index 2 causes exactly one call to notifyItemChanged(2).
     */
    private void notifyMapperChecked() {
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                RecordVideo recordVideo = dataList.get(i);
                if (null != recordVideo && recordVideo.isCheck()) {
                    recordVideo.setCheck(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    private void selectedItem(ItemRecordVideoViewHolder holder, boolean checked) {
        if (checked) {
            // With a single argument, setTextSize uses sp units, so titles switch between 20 sp
            // when selected and 17 sp when not.
            holder.tvTitle.setTextSize(20);
            holder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextSize(17);
            // INVISIBLE keeps the tick's space in the layout, so the row does not shift when it is
            // selected.
            holder.ivChecked.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds the divider, title, hint and tick views found in the inflated row layout.
     */
    public static class ItemRecordVideoViewHolder extends RecyclerView.ViewHolder {
        View v1;
        TextView tvTitle;
        TextView tv_hint;
        ImageView ivChecked;

        public ItemRecordVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            v1 = itemView.findViewById(R.id.v1);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivChecked = itemView.findViewById(R.id.iv_checked);
            tv_hint = itemView.findViewById(R.id.tv_hint);
        }
    }
}
