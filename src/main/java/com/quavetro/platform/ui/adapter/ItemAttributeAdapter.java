/*
 * Shows AttributeMenu entries as a single-choice list. The checked entry gets a highlighted
 * background and a check icon to the right of its name; the others get a transparent background
 * and no icon. A tap reports the entry to the OnItemClickListener, then clears every checked flag,
 * marks the tapped entry and restyles its holder at once. Cleared rows restyle when RecyclerView
 * rebinds them.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemAttributeLayoutBinding;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.util.List;

public class ItemAttributeAdapter extends BaseAdapter<AttributeMenu> {
    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public ItemAttributeAdapter(Context context, List<AttributeMenu> info) {
        this.mContext = context;
        this.dataList = info;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAttributeLayoutBinding binding = ItemAttributeLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new AttributeViewHolder(binding.getRoot());
    }

    public static void handleItemClick(ItemAttributeAdapter adapter, AttributeMenu attributeMenu, AttributeViewHolder viewHolder, View view) {
        adapter.onItemSelected(attributeMenu, viewHolder, view);
    }

    /**
     * The listener runs before the flags change, so during the callback the list still marks the
     * previous choice as checked. Tapping the entry that is already checked clears it in
     * notifyMapperChecked and sets it again here, so its row stays highlighted after the queued
     * rebind.
     */
    private void onItemSelected(AttributeMenu attributeMenu, AttributeViewHolder viewHolder,View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(attributeMenu);
        }
        notifyMapperChecked();
        attributeMenu.setChecked(true);
        selectedItem(viewHolder, true);
    }

    private void notifyMapperChecked() {
        if (dataList == null || dataList.isEmpty())
            return;
        // notifyItemChanged only queues a rebind, which runs after onItemSelected has set the new
        // flag, so onBindViewHolder styles each row from the final state.
        for (int i = 0; i < dataList.size(); i++) {
            AttributeMenu menu = dataList.get(i);
            if (menu != null && menu.isChecked()) {
                menu.setChecked(false);
                notifyItemChanged(i);
            }
        }
    }

    private void selectedItem(AttributeViewHolder viewHolder, boolean isSelected) {
        if (isSelected) {
            int bgRes = R.color.dominant_1;
            viewHolder.itemView.setBackgroundResource(bgRes);
            int nameColor = R.mipmap.icon_menu_checked;
            setIconDrawable(viewHolder.menuName, nameColor);
        } else {
            viewHolder.itemView.setBackgroundResource(R.color.transparent);
            // -1 is the value setIconDrawable treats as no icon.
            int nameColor = -1;
            setIconDrawable(viewHolder.menuName, nameColor);
        }
    }

    /**
     * Puts the drawable in the right-hand slot of the text view at its intrinsic size. A value of
     * -1 removes all four compound drawables, and a null lookup result leaves the current
     * drawables untouched.
     */
    private void setIconDrawable(TextView textView, int iconId) {
        boolean isInvalidIcon = -1 == iconId;
        if (isInvalidIcon) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            return;
        }
        Drawable drawable = mContext.getDrawable(iconId);
        if (drawable == null) {
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttributeViewHolder) {
            AttributeViewHolder viewHolder = ((AttributeViewHolder) holder);
            AttributeMenu menu = dataList.get(position);
            if (menu == null)
                return;
            viewHolder.menuName.setText(menu.getName());
            // Styling is reapplied from the flag on every bind, so a recycled holder does not
            // carry another row's highlight.
            selectedItem(viewHolder, menu.isChecked());
            viewHolder.itemView.setOnClickListener(view -> onItemSelected(menu, viewHolder, view));
        }
    }

    public static class AttributeViewHolder extends RecyclerView.ViewHolder {
        TextView menuName;

        public AttributeViewHolder(@NonNull View itemView) {
            super(itemView); // 必须调用父类构造方法
            menuName = itemView.findViewById(R.id.tv_topic);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AttributeMenu attributeMenu);
    }

}
