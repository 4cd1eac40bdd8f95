/*
 * Shows one tile per action event, with a background that marks whether LatestManager has a "more"
 * image for the event's code, and reports taps to a listener by position. The listener is
 * optional, and taps are ignored until setOnItemClickListener supplies one.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemMacroEventMoreBinding;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.util.List;

public class ItemMacroEventMoreAdapter extends BaseAdapter<ActionEvent> {

    private final Context mContext;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ItemMacroEventMoreAdapter(Context context, List<ActionEvent> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    /**
     * A null item returns before any view is touched. The image is cleared first because a
     * recycled holder may still show a previous event. A lookup result of -1 gives the unselected
     * background. Any other result gives the selected background, and a result of 0 leaves the
     * image empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EventViewHolder) {
            EventViewHolder viewHolder = (EventViewHolder)holder;
            ActionEvent info = dataList.get(position);
            if (null == info) {
                return;
            }
            viewHolder.ivKeyEvent.setImageDrawable(null);
            int resources = LatestManager.getEventImageMore(info.getEventCode());
            if (-1 == resources) {
                viewHolder.layoutKeyEvent.setBackgroundResource(R.drawable.shape_button_un_selected);
            } else {
                viewHolder.layoutKeyEvent.setBackgroundResource(R.drawable.shape_button_selected);
                if(0 != resources) {
                    viewHolder.ivKeyEvent.setImageResource(resources);
                }
            }

            // 单击事件回调
            viewHolder.itemView.setOnClickListener(view -> handleEventClick(position, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMacroEventMoreBinding binding = ItemMacroEventMoreBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new EventViewHolder(binding.getRoot());
    }

    /**
     * The position is the one captured when the row was last bound.
     */
    private void handleEventClick(final int position, View view) {
        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(position);
        }
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {
        FrameLayout layoutKeyEvent;
        ImageView ivKeyEvent;

        public EventViewHolder(@NonNull View holder) {
            super(holder);
            layoutKeyEvent = holder.findViewById(R.id.layout_keyEvent);
            ivKeyEvent = holder.findViewById(R.id.iv_keyEvent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
