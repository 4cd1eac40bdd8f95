/*
 * Lists Equipment entities as rows with a remotely loaded logo, a name and a specification line,
 * and reports taps by adapter position to one listener. onCreateViewHolder returns the empty-state
 * layout for view type 0 and an equipment row for any other type. onBindViewHolder fills only
 * EquipmentViewHolder rows, so empty-state cells get no data and no click handler. Taps on rows
 * and calls to the static handleEquipmentClick both go through onEquipmentClick.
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

import com.bumptech.glide.Glide;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemEquipmentLayoutBinding;
import com.quavetro.platform.db.entity.Equipment;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.util.AppUtil;

import java.util.List;

public class ItemEquipmentAdapter extends BaseEmptyAdapter<Equipment> {

    private final Context mContext;

    private OnItemClickListener itemClickListener;

    public ItemEquipmentAdapter(Context mContext, List<Equipment> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EquipmentViewHolder) {
            EquipmentViewHolder viewHolder = (EquipmentViewHolder) holder;

            Equipment equipment = dataList.get(position);
            if (equipment != null) {
                // The image URL is this host string followed directly by the logo value, with no
                // separator added, so any slash between them must come from one of the two values.
                String ossHost = AppUtil.getOssHost();
                // Glide shows the loading icon until the request ends and the fail icon if it
                // fails.
                Glide.with(mContext).load(ossHost + equipment.getLogo()).placeholder(R.mipmap.icon_handle_loading).error(R.mipmap.icon_handle_fail).into(viewHolder.imageView);
                viewHolder.deviceName.setText(equipment.getName());
                viewHolder.deviceDes.setText(equipment.getSpecification());
            }
            // Set even when the entry is null, so a null row is still clickable and keeps the
            // recycled cell's old image and text.
            holder.itemView.setOnClickListener(view -> onEquipmentClick(holder, view));
        }
    }

    public static void handleEquipmentClick(ItemEquipmentAdapter adapter, RecyclerView.ViewHolder holder, View view) {
        adapter.onEquipmentClick(holder, view);
    }

    private void onEquipmentClick(RecyclerView.ViewHolder holder, View view) {
        if (itemClickListener != null) {
            // The position is looked up at click time, so it reflects inserts or removals since
            // binding. It is RecyclerView.NO_POSITION (-1) once the row has left the adapter.
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is served by EmptyViewHolder from the base class, and every other type
        // becomes an equipment row.
        if (viewType == 0) {
            ItemEmptyLayoutBinding binding = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new EmptyViewHolder(binding.getRoot());
        }
        ItemEquipmentLayoutBinding binding = ItemEquipmentLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new EquipmentViewHolder(binding.getRoot());
    }

    public static class EquipmentViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView deviceName;
        TextView deviceDes;

        public EquipmentViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_deviceLogo);
            deviceName = itemView.findViewById(R.id.tv_deviceName);
            deviceDes = itemView.findViewById(R.id.tv_deviceDes);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
