/*
 * Lists Equipment records, each showing a logo loaded from the OSS host and a display name. When
 * the record's name is empty, the name falls back to the Bluetooth name. A row tap, or a call to
 * dispatchItemClick, reports the row's current adapter position to the single registered listener.
 * The listener receives only the position, so it has to look up the Equipment in its own copy of
 * the list.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemHistoricalLayoutBinding;
import com.quavetro.platform.db.entity.Equipment;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.util.AppUtil;

import java.util.List;

public class ItemHistoricalAdapter extends BaseAdapter<Equipment> {
    private final Context mContext;

    /**
     * Null until addOnItemClickListener is called; taps made before then are ignored.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ItemHistoricalAdapter(Context context, List<Equipment> dataList) {
        this.mContext = context;
        // Keeps the caller's list reference as the inherited dataList.
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHistoricalLayoutBinding historicalLayoutBinding = ItemHistoricalLayoutBinding
                .inflate(LayoutInflater.from(mContext), parent, false);
        return new HistoricalViewHolder(historicalLayoutBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoricalViewHolder) {
            HistoricalViewHolder historicalViewHolder = (HistoricalViewHolder) holder;
            Equipment equipment = dataList.get(position);
            // For a null record, the image and text stay as they were on the recycled holder, but
            // the click listener is still set below.
            if (equipment != null) {
                String ossHost = AppUtil.getOssHost();
                Glide.with(mContext)
                        .load(ossHost + equipment.getLogo())
                        .placeholder(R.mipmap.icon_config_loading)
                        .error(R.mipmap.icon_config_fail)
                        .into(historicalViewHolder.imageView);
                // TextUtils.isEmpty treats both null and "" as empty and picks getBtName.
                // Concatenating with "" turns a null result into the text "null".
                String name = "" + (TextUtils.isEmpty(equipment.getName()) ? equipment.getBtName() : equipment.getName());
                historicalViewHolder.deviceName.setText(name);
            }
            holder.itemView.setOnClickListener(v -> itemClick(holder, v));
        }
    }

    /**
     * Lets outside code trigger the same position report as a real tap.
     */
    public static void dispatchItemClick(ItemHistoricalAdapter adapter, RecyclerView.ViewHolder holder, View v) {
        adapter.itemClick(holder, v);
    }

    private void itemClick(RecyclerView.ViewHolder holder, View v) {
        if (itemClickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION, and that value is passed through
            // unchecked.
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }

    public void addOnItemClickListener(@NonNull ItemHistoricalAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class HistoricalViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView deviceName;

        public HistoricalViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_deviceLogo);
            deviceName = itemView.findViewById(R.id.tv_deviceName);
        }
    }
}
