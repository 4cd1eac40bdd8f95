/*
 * Lists Firmware versions with their version, publish date and description, plus an action label.
 * A tap on the label of a non-latest row is reported by adapter position to one listener.
 * onCreateViewHolder returns the empty-state layout for view type 0 and a firmware row for any
 * other type. onBindViewHolder fills only FirmwareViewHolder rows and attaches or removes the
 * label's click handler on each bind, depending on isLast. That handler and the static
 * handleFirmwareClick both go through onFirmwareClick, which calls the listener only if one is
 * set.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemFirmwareLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.Firmware;

import java.util.List;

public class ItemFirmwareAdapter extends BaseEmptyAdapter<Firmware> {

    private final Context mContext;

    private OnItemClickListener itemClickListener;

    public ItemFirmwareAdapter(Context mContext, List<Firmware> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FirmwareViewHolder) {
            FirmwareViewHolder viewHolder = (FirmwareViewHolder) holder;

            Firmware firmware = dataList.get(position);
            // A null entry leaves the recycled cell's previous text, colour and click handler as
            // they were.
            if (firmware != null) {
                // The version gets a "V" prefix, so a version of "1.2" shows as "V1.2".
                viewHolder.tv_versionName.setText("V" + firmware.getVersion());
                viewHolder.tv_publishDate.setText(firmware.getPublishDate());
                viewHolder.tv_description.setText(firmware.getDescribe());
                // Rows that are not the latest show the install action in the secondary colour.
                // The latest row is dimmed, labelled current, and has its click listener cleared.
                if (!firmware.isLast()) {
                    viewHolder.tv_operation.setTextColor(mContext.getColor(R.color.secondary_1));
                    viewHolder.tv_operation.setText(R.string.firmware_down_install);
                    // The handler sits on the action label only, not on the whole row.
                    viewHolder.tv_operation.setOnClickListener(view -> onFirmwareClick(holder, view));
                } else {
                    viewHolder.tv_operation.setTextColor(mContext.getColor(R.color.white_70));
                    viewHolder.tv_operation.setText(R.string.firmware_current);
                    viewHolder.tv_operation.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Lets outside code trigger the same update path as tapping the action label.
     */
    public static void handleFirmwareClick(ItemFirmwareAdapter adapter, RecyclerView.ViewHolder holder, View view) {
        adapter.onFirmwareClick(holder, view);
    }

    private void onFirmwareClick(RecyclerView.ViewHolder holder, View view) {
        if (itemClickListener != null) {
            // The position is looked up at click time, so it stays correct after inserts or
            // removals above the row. It is RecyclerView.NO_POSITION (-1) once the row has left
            // the adapter.
            itemClickListener.onItemUpdate(holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is served by EmptyViewHolder from the base class, and every other type
        // becomes a firmware row.
        if (viewType == 0) {
            ItemEmptyLayoutBinding binding = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new EmptyViewHolder(binding.getRoot());
        }
        ItemFirmwareLayoutBinding binding = ItemFirmwareLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new FirmwareViewHolder(binding.getRoot());
    }

    public static class FirmwareViewHolder extends RecyclerView.ViewHolder {

        TextView tv_versionName;

        TextView tv_publishDate;

        TextView tv_description;

        /**
         * The action label, whose text, colour and click handler change with isLast on every bind.
         */
        TextView tv_operation;

        public FirmwareViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_versionName = itemView.findViewById(R.id.tv_versionName);
            tv_publishDate = itemView.findViewById(R.id.tv_publishDate);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_operation = itemView.findViewById(R.id.tv_operation);
        }
    }

    public interface OnItemClickListener {

        void onItemUpdate(int position);
    }

    /**
     * Replaces any earlier listener. Rows need no rebind to use a new one because it is read at
     * click time.
     */
    public void addOnItemClickListener(@NonNull OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
