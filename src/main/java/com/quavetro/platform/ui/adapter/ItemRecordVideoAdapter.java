/*
 * Lists RecordVideo video options by title and keeps one of them selected through each entry's
 * check flag. Binding sizes the title and shows the tick from that flag, and it hides the divider
 * only on the final row. On a tap, the listener receives the entry first. Then every flagged entry
 * is cleared and its row is refreshed, and the tapped entry is flagged and its holder restyled
 * immediately. It extends BaseEmptyAdapter.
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
import com.quavetro.platform.databinding.ItemRecordVideoLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.RecordVideo;

import java.util.List;

/**
 * 视频设置
 */
public class ItemRecordVideoAdapter extends BaseEmptyAdapter<RecordVideo> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public ItemRecordVideoAdapter(Context context, List<RecordVideo> dataList) {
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
        ItemRecordVideoLayoutBinding binding = ItemRecordVideoLayoutBinding
                .inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemRecordVideoViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ItemRecordVideoViewHolder) {
            ItemRecordVideoViewHolder viewHolder = (ItemRecordVideoViewHolder) holder;
            // Entries are not null-checked, so a null element throws here.
            RecordVideo recordVideo = dataList.get(position);
            viewHolder.tvTitle.setText(recordVideo.getTitle());

            selectedItem(viewHolder, recordVideo.isCheck());

            // no divider after the last item
            if (position == dataList.size() - 1) {
                viewHolder.v1.setVisibility(View.GONE);
            } else {
                viewHolder.v1.setVisibility(View.VISIBLE);
            }

            // The position, entry and holder from this bind are captured for the click.
            viewHolder.itemView.setOnClickListener(v -> handleVideoClick(position, recordVideo, viewHolder, v));
        }
    }

    private void handleVideoClick(int position, RecordVideo recordVideo, ItemRecordVideoViewHolder holder, View v) {
        if (itemClickListener != null) {
            // The entry passed to the listener is looked up by the captured position, and it is
            // passed before the selection changes.
            itemClickListener.onItemClick(dataList.get(position));
        }
        // The old selection is cleared before the new one is set, so the tapped entry ends as the
        // only flagged one, even when it was already flagged.
        notifyMapperChecked();
        recordVideo.setCheck(true);
        selectedItem(holder, true);
    }

    /**
     * Only entries whose flag is set are unchecked and refreshed. With one prior choice at index
     * 0, a single notifyItemChanged(0) is queued. A null or empty list does nothing.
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

    /**
     * Selected titles use 20 sp and show the tick, while others use 17 sp and hide it with
     * INVISIBLE, which keeps the layout stable.
     */
    private void selectedItem(ItemRecordVideoViewHolder holder, boolean checked) {
        if (checked) {
            holder.tvTitle.setTextSize(20);
            holder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextSize(17);
            holder.ivChecked.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches the divider, title and tick views.
     */
    public static class ItemRecordVideoViewHolder extends RecyclerView.ViewHolder {
        View v1;
        TextView tvTitle;
        ImageView ivChecked;

        public ItemRecordVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            v1 = itemView.findViewById(R.id.v1);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivChecked = itemView.findViewById(R.id.iv_checked);
        }
    }
}
