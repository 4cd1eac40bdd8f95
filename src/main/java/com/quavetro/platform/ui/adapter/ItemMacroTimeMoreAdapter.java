/*
 * Lists keep events as numbered rows that show a keep time and an interval time, with three tap
 * targets per row whose positions go to one listener. Each bound holder is also recorded in
 * timeViewHolders, which callers read through getTimeViewHolders. The "index" payload path
 * renumbers rows and rebinds click positions without touching the times.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemMacroTimeMoreBinding;
import com.quavetro.platform.event.KeepEvent;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ItemMacroTimeMoreAdapter extends BaseAdapter<KeepEvent> {

    private final Context mContext;
    private OnItemClickListener itemClickListener;
    /**
     * Holds each holder that has been bound at least once, with no duplicates. Holders are never
     * removed in this class, so the list is not in row order and a holder appears once whichever
     * row it shows.
     */
    private final List<ItemMacroTimeViewHolder> timeViewHolders = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClickKeepTime(int position);

        void onItemClickIntervalTime(int position);

        void onItemClickMore(View view, int position);
    }

    public ItemMacroTimeMoreAdapter(Context context, List<KeepEvent> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }
    
    
    private void handleKeepTimeClick(final int position, View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClickKeepTime(position);
        }
    }

    
    private void handleIntervalTimeClick(final int position, View view) {
        if (null != itemClickListener) {
            //间隔
            itemClickListener.onItemClickIntervalTime(position);
        }
    }

    
    /**
     * Static entry that forwards to handleMoreClick for the given adapter.
     */
    public static void onMoreClick(ItemMacroTimeMoreAdapter adapter, ItemMacroTimeViewHolder holder, int position, View view) {
        adapter.handleMoreClick(holder, position, view);
    }

    /**
     * The holder's btnMore is passed to the listener instead of the view argument, so the listener
     * always gets that row's button.
     */
    private void handleMoreClick(ItemMacroTimeViewHolder holder, final int position, View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClickMore(holder.btnMore, position);
        }
    }

    // 时间格式化
    private String timeFormat(int value) {
        // Below 1000 the value is shown unchanged in ms, for example 250 gives 250ms. From 1000 up
        // it is converted to seconds with at most one decimal and no trailing zero, so 1500 gives
        // 1.5s and 2000 gives 2s.
        return value < 1000 ? value + "ms" : new DecimalFormat("#.#").format((float)value / 1000) + "s";
    }

    public void addOnItemClickListener(@NonNull ItemMacroTimeMoreAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public List<ItemMacroTimeViewHolder> getTimeViewHolders() {
        return timeViewHolders;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemMacroTimeViewHolder) {
            ItemMacroTimeViewHolder viewHolder = (ItemMacroTimeViewHolder)holder;
            KeepEvent info = dataList.get(position);
            // Rows are numbered from 1.
            viewHolder.tvIndex.setText(String.valueOf(position + 1));
            viewHolder.keepTime.setText(timeFormat(info.getKeepTime()));
            viewHolder.intervalTime.setText(timeFormat(info.getIntervalTime()));
            // The contains check keeps a recycled holder from being added again.
            if (!timeViewHolders.contains(viewHolder)) {
                timeViewHolders.add(viewHolder);
            }
            bindClickListeners(viewHolder, position);
        }
    }

    /**
     * Each lambda captures position, so the listeners report the position from the last full or
     * "index" bind.
     */
    private void bindClickListeners(ItemMacroTimeViewHolder viewHolder, int position) {
        //维持时间的点击事件:
        viewHolder.keepTimeLayout.setOnClickListener(view -> handleKeepTimeClick(position, view));
        //间隔时间的点击事件
        viewHolder.intervalTimeLayout.setOnClickListener(view -> handleIntervalTimeClick(position, view));
        //更多按钮的点击事件
        viewHolder.btnMore.setOnClickListener(view -> handleMoreClick(viewHolder, position, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMacroTimeMoreBinding binding = ItemMacroTimeMoreBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemMacroTimeViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list falls back to the base adapter, which calls the two-argument
        // onBindViewHolder for a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        String value = payloads.get(0).toString();
        // Only the first payload is read, and only "index" is handled: the row number and click
        // positions are refreshed and the rest of the row is left as it was. Any other payload
        // skips the bind.
        if (!value.equals("index")) {
            return;
        }
        if (holder instanceof ItemMacroTimeViewHolder) {
            int index = position + 1;
            ItemMacroTimeViewHolder viewHolder = (ItemMacroTimeViewHolder)holder;
            viewHolder.tvIndex.setText(String.valueOf(index));
            bindClickListeners(viewHolder, position);
        }
    }

    public static class ItemMacroTimeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout keepTimeLayout;
        LinearLayout intervalTimeLayout;
        TextView tvIndex;
        TextView keepTime;
        TextView intervalTime;
        ImageView btnMore;

        public ItemMacroTimeViewHolder(@NonNull View view) {
            super(view);
            keepTimeLayout = view.findViewById(R.id.keepTimeLayout);
            intervalTimeLayout = view.findViewById(R.id.intervalTimeLayout);

            tvIndex = view.findViewById(R.id.tv_index);
            keepTime = view.findViewById(R.id.tv_keep_time);
            intervalTime = view.findViewById(R.id.tv_interval_time);
            btnMore = view.findViewById(R.id.btnMore);
        }
    }
}
