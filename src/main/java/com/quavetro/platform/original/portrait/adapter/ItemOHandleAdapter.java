/*
 * Shows ButtonSupport entries as icon tiles where tapping one marks it as the single selected
 * tile. Every bound holder is remembered. A tap first resets the background of all remembered
 * holders, then gives the tapped one the selected background and reports its adapter position.
 * Selection lives only in the views, because a rebind sets the tile back to the unselected
 * background.
 */
package com.quavetro.platform.original.portrait.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemHandleLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.ButtonSupport;

import java.util.ArrayList;
import java.util.List;

public class ItemOHandleAdapter extends BaseAdapter<ButtonSupport> {

    private OnItemClickListener itemClickListener;

    /**
     * Holders seen by onBindViewHolder, each listed once; clearImageBack walks this list to drop
     * the previous selection.
     */
    private final List<HandleViewHolder> viewHolderList = new ArrayList<>();

    private final Context mContext;

    public ItemOHandleAdapter(Context context, List<ButtonSupport> data) {
        this.mContext = context;
        this.dataList = data;
    }

    /**
     * Resets every remembered holder to the unselected background, skipping null entries.
     */
    private void clearImageBack() {
        for (HandleViewHolder viewHolder : viewHolderList) {
            if (viewHolder == null) continue;
            viewHolder.imageViewBack.setImageResource(R.mipmap.mapper_background);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HandleViewHolder) {
            HandleViewHolder handleViewHolder = (HandleViewHolder) viewHolder;
            ButtonSupport support = dataList.get(position);
            // For a null entry the holder keeps the images it showed before, but it still gets the
            // click handler.
            if (support != null) {
                handleViewHolder.imageViewBack.setImageResource(R.mipmap.mapper_background);
                handleViewHolder.imageViewIcon.setImageResource(support.getImageId());
            }
            handleViewHolder.itemView.setOnClickListener(view -> {
                // Without a listener a tap changes nothing, not even the highlight.
                if (itemClickListener != null) {
                    clearImageBack();
                    handleViewHolder.imageViewBack.setImageResource(R.mipmap.mapper_selected_background);
                    // The position is read at tap time instead of captured at bind time, so it
                    // reflects moves since the row was bound.
                    itemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
            if (!viewHolderList.contains(handleViewHolder)) {
                viewHolderList.add(handleViewHolder);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHandleLayoutBinding handleLayoutBinding = ItemHandleLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HandleViewHolder(handleLayoutBinding.getRoot());
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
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
