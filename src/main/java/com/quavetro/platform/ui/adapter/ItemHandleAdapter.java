/*
 * Shows Adaptable entries as key tiles, each with a background image and an icon chosen by
 * AdaptableManager from the entry's value. Every holder that gets bound is remembered in
 * viewHolderList. When a tile is tapped, clearImageBack resets all remembered tiles to the plain
 * background, the tapped tile gets the selected background, and its adapter position is reported.
 * dispatchItemClick lets outside code run that same selection path. Selection is drawn only while
 * a listener is registered.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemHandleLayoutBinding;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.Adaptable;

import java.util.ArrayList;
import java.util.List;

public class ItemHandleAdapter extends BaseAdapter<Adaptable> {
    private final Context mContext;

    /**
     * Each holder that is bound is added here once and never removed, so clearImageBack can reach
     * every tile that may show the selected background.
     */
    private final List<HandleViewHolder> viewHolderList = new ArrayList<>();

    /**
     * Must be set for taps to do anything, including the selection highlight.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ItemHandleAdapter(Context context, List<Adaptable> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHandleLayoutBinding handleLayoutBinding = ItemHandleLayoutBinding
                .inflate(LayoutInflater.from(mContext), parent, false);
        return new HandleViewHolder(handleLayoutBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HandleViewHolder) {
            HandleViewHolder handleViewHolder = (HandleViewHolder) holder;
            Adaptable adaptable = dataList.get(position);
            if (adaptable != null) {
                // Each bind resets the background to unselected, so a recycled tile that was
                // selected loses its highlight.
                handleViewHolder.imageViewBack.setImageResource(R.mipmap.mapper_background);
                AdaptableManager.setImageView(mContext, handleViewHolder.imageViewIcon, adaptable.getValue());
            }
            // The click listener is set and the holder is registered even when the entry is null.
            handleViewHolder.itemView.setOnClickListener(v -> clickListener(handleViewHolder, holder, v));
            if (!viewHolderList.contains(handleViewHolder)) {
                viewHolderList.add(handleViewHolder);
            }
        }
    }

    /**
     * Gives outside code the same effect as a tap: every tile is reset, this tile is highlighted
     * and the listener is called.
     */
    public static void dispatchItemClick(ItemHandleAdapter adapter, HandleViewHolder handleViewHolder, RecyclerView.ViewHolder holder, View v) {
        adapter.clickListener(handleViewHolder, holder, v);
    }

    /**
     * The highlight is applied before the callback runs. getAdapterPosition can return
     * RecyclerView.NO_POSITION, and that value is passed on unchanged.
     */
    private void clickListener(HandleViewHolder handleViewHolder, RecyclerView.ViewHolder holder, View v) {
        if (itemClickListener != null) {
            clearImageBack();
            handleViewHolder.imageViewBack.setImageResource(R.mipmap.mapper_selected_background);
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }

    /**
     * Resets every remembered holder to the plain background, including holders not currently on
     * screen.
     */
    private void clearImageBack() {
        for (HandleViewHolder holder : viewHolderList) {
            if (holder == null) {
                continue;
            }
            holder.imageViewBack.setImageResource(R.mipmap.mapper_background);
        }
    }

    /**
     * Replaces any earlier listener; until this is called, taps neither select nor report.
     */
    public void addOnItemClickListener(@NonNull ItemHandleAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class HandleViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewBack;
        ImageView imageViewIcon;

        public HandleViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewBack = itemView.findViewById(R.id.iv_keyBack);
            imageViewIcon = itemView.findViewById(R.id.iv_keyIcon);
        }
    }
}
