/*
 * Shows SettingEvent keys in a RecyclerView, and each cell displays either the key's icon drawable
 * or, when it has none, its name as text. onCreateViewHolder inflates the menu key layout and
 * wraps its root in a MenuViewHolder, which looks up the icon and name views once.
 * onBindViewHolder then fills those views from the entry at the bound position. The constructor
 * stores the caller's list reference in BaseAdapter's dataList, so removeData changes that same
 * list object.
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
import com.quavetro.platform.databinding.ItemMenuKeyLayoutBinding;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.mapper.model.SettingEvent;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.util.List;

public class ItemMenuAdapter extends BaseAdapter<SettingEvent> {
    /**
     * Context used to get the LayoutInflater when creating holders.
     */
    private final Context mContext;
    private ItemMapperAdapter.OnItemClickListener itemClickListener;

    public ItemMenuAdapter(Context context, List<SettingEvent> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void addOnItemClickListener(@NonNull ItemMapperAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MapperConfig mapperConfig);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof MenuViewHolder) {
            MenuViewHolder viewHolder = (MenuViewHolder) holder;
            SettingEvent settingEvent = dataList.get(position);
            // A null entry returns before any view is touched.
            if (null == settingEvent)
                return;

            // -1 means the key has no icon, so its name is shown instead
            int icon = settingEvent.getIcon();
            // Both branches set the visibility of both views because holders are recycled: a cell
            // that last showed an icon must hide it again when it is rebound to a key that shows
            // its name, and the reverse.
            if (-1 == icon) {
                viewHolder.keyIcon.setVisibility(View.GONE);
                viewHolder.keyName.setVisibility(View.VISIBLE);
                viewHolder.keyName.setText(settingEvent.getName());
            } else {
                viewHolder.keyIcon.setVisibility(View.VISIBLE);
                viewHolder.keyName.setVisibility(View.GONE);
                // The icon value is used directly as a drawable resource id.
                viewHolder.keyIcon.setImageResource(icon);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMenuKeyLayoutBinding binding = ItemMenuKeyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new MenuViewHolder(binding.getRoot());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeData(int position) {
        // With an int argument, remove works by index rather than by object, and an index outside
        // 0..size-1 throws IndexOutOfBoundsException. The full refresh that follows rebinds every
        // row, so each row after the removed one shows the entry that has shifted into its
        // position.
        dataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Caches the icon and name views so that binding does not search the view tree each time.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView keyIcon;
        TextView keyName;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            keyIcon = itemView.findViewById(R.id.iv_keyIcon);
            keyName = itemView.findViewById(R.id.tv_keyName);
        }
    }
}
