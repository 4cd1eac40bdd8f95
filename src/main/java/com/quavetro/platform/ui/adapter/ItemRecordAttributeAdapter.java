/*
 * Presents AttributeMenu entries as a single-choice list whose selection is stored in each entry's
 * checked flag. Binding sets the name and styles the row from that flag. A tap first tells the
 * listener, then clears every checked entry and refreshes those rows, and finally marks the tapped
 * entry and restyles its holder at once. Because of that order, the listener runs while the
 * previous choice is still flagged.
 */
package com.quavetro.platform.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemRecordAttributeLayoutBinding;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.util.List;

/**
 * 属性设置
 */
public class ItemRecordAttributeAdapter extends BaseAdapter<AttributeMenu> {
    /**
     * Used for layout inflation and to resolve the text colours.
     */
    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public ItemRecordAttributeAdapter(Context context, List<AttributeMenu> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AttributeMenu menu);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof AttributeViewHolder) {
            AttributeViewHolder viewHolder = (AttributeViewHolder) holder;
            // A null entry returns early, before any view or click listener is set.
            AttributeMenu menu = dataList.get(position);
            if (null == menu)
                return;

            viewHolder.menuName.setText(menu.getName());
            selectedItem(viewHolder, menu.isChecked());
            // The lambda captures this binding's menu and holder.
            viewHolder.itemView.setOnClickListener(v -> handleAttributeClick(menu, viewHolder, v));
        }
    }

    /**
     * Static entry point that runs the same handling as a tap on the row.
     */
    public static void dispatchAttributeClick(ItemRecordAttributeAdapter adapter, AttributeMenu menu, AttributeViewHolder viewHolder, View v) {
        adapter.handleAttributeClick(menu, viewHolder, v);
    }

    private void handleAttributeClick(AttributeMenu menu, AttributeViewHolder viewHolder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(menu);
        }
        // Clearing comes before setting, so the tapped entry ends up as the only checked one. If
        // it was already checked, it is cleared and then set again, and its queued rebind reads
        // true.
        notifyMapperChecked();
        menu.setChecked(true);
        selectedItem(viewHolder, true);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRecordAttributeLayoutBinding binding = ItemRecordAttributeLayoutBinding
                .inflate(LayoutInflater.from(mContext), parent, false);
        return new AttributeViewHolder(binding.getRoot());
    }

    /**
     * Only rows that were checked are changed and refreshed. For example, if entries 1 and 3 are
     * checked, both are cleared and exactly those two rows rebind. A null or empty list is
     * skipped.
     */
    private void notifyMapperChecked() {
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                AttributeMenu attributeMenu = dataList.get(i);
                if (null != attributeMenu && attributeMenu.isChecked()) {
                    attributeMenu.setChecked(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * A checked row gets the dominant_1 background and secondary_1 text, and an unchecked row gets
     * a transparent background and white_30 text. Both branches set both properties so that
     * recycled rows lose their old style.
     */
    private void selectedItem(AttributeViewHolder holder, boolean checked) {
        if (checked) {
            holder.itemView.setBackgroundResource(R.color.dominant_1);
            holder.menuName.setTextColor(mContext.getColor(R.color.secondary_1));
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent);
            holder.menuName.setTextColor(mContext.getColor(R.color.white_30));
        }
    }

    public static class AttributeViewHolder extends RecyclerView.ViewHolder {
        TextView menuName;

        public AttributeViewHolder(@NonNull View itemView) {
            super(itemView);
            menuName = itemView.findViewById(R.id.tv_topic);
        }
    }
}
