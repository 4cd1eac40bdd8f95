/*
 * Lists MapperConfig entries as rows with a checkbox and a name, and treats them as a single
 * choice driven by each config's expand flag. Tapping a row that is not yet expanded clears every
 * other expanded config, marks the tapped one, ticks its checkbox and reports it to the registered
 * listener. The flags live on the MapperConfig objects in dataList, so the selection is whatever
 * those shared objects hold.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemMapperLayoutBinding;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.util.List;

public class ItemMapperAdapter extends BaseAdapter<MapperConfig> {

    private final Context mContext;
    private ItemMapperAdapter.OnItemClickListener itemClickListener;

    public ItemMapperAdapter(Context context, List<MapperConfig> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ItemMapperLayoutBinding binding = ItemMapperLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new MapperViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MapperViewHolder) {
            MapperViewHolder mapperViewHolder = (MapperViewHolder)viewHolder;
            MapperConfig mapperConfig = dataList.get(position);
            // Null entries are skipped, and the holder's views keep what they showed before.
            if (null != mapperConfig) {
                mapperViewHolder.checkBox.setChecked(mapperConfig.isExpand());
                mapperViewHolder.configName.setText(mapperConfig.getName());
                // The listener captures the config object and the holder at bind time rather than
                // a position.
                mapperViewHolder.rootLayout.setOnClickListener(new MultiTypeClickListener(this, mapperConfig, mapperViewHolder, 4));
            }
        }
    }

    // Entry point used by the click listener class.
    public static void dispatchRowClick(ItemMapperAdapter adapter, MapperConfig mapperConfig, MapperViewHolder mapperViewHolder, View view) {
        adapter.rowClick(mapperConfig, mapperViewHolder, view);
    }

    /**
     * Tapping the row that is already selected returns early, so the listener is not notified a
     * second time.
     */
    private void rowClick(MapperConfig mapperConfig, MapperViewHolder mapperViewHolder, View view) {
        if (mapperConfig.isExpand()) {
            return;
        }
        // The clearing has to run before the tapped config is set, or the loop would clear it as
        // well. With rows A (expanded), B and C, tapping C clears A and notifies index 0, then
        // marks C.
        notifyItem();
        mapperConfig.setExpand(true);
        // The tapped row is not notified. Its checkbox is set directly, while the cleared rows
        // rebind through notifyItemChanged and read their flag, which is now false.
        mapperViewHolder.checkBox.setChecked(true);
        if (null != itemClickListener) {
            itemClickListener.onItemClick(mapperConfig);
        }
    }

    /**
     * Walks the whole list and resets every expanded config, not just the first one found,
     * requesting a rebind for each changed index. A null or empty list does nothing, and null
     * entries are skipped.
     */
    private void notifyItem() {
        if (null != dataList && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                MapperConfig  config = dataList.get(i);
                if (config != null && config.isExpand()) {
                    config.setExpand(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void addOnItemClickListener(@NonNull ItemMapperAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class MapperViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        TextView configName;
        CheckBox checkBox;

        public MapperViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_checkConfig);
            configName = itemView.findViewById(R.id.tv_config);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(MapperConfig mapperConfig);
    }

}
