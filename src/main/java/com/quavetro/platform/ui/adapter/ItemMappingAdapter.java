/*
 * Shows each MacroMapping as two images: the icon of its original button, and the icon of the
 * target it maps to. The target icon is looked up through LatestManager, MouseManager or
 * KeyboardManager depending on the mapping type. Tapping a row reports the row's current adapter
 * position to one registered listener.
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
import com.quavetro.platform.databinding.ItemMappingLayoutBinding;
import com.quavetro.platform.manager.KeyboardManager;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.manager.MouseManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.Keyboard;
import com.quavetro.platform.ui.model.Mouse;
import com.talneno.platform.kr.model.MacroMapping;

import java.util.List;

public class ItemMappingAdapter extends BaseAdapter<MacroMapping> {

    private final Context mContext;
    private ItemMappingAdapter.OnItemClickListener itemClickListener;

    public ItemMappingAdapter(Context context, List<MacroMapping> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ItemMappingLayoutBinding binding = ItemMappingLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new ItemMappingAdapter.MappingViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MappingViewHolder) {
            MappingViewHolder mappingViewHolder = (MappingViewHolder)viewHolder;
            MacroMapping macroMapping = dataList.get(position);
            if (null != macroMapping) {
                // The original button's icon is always resolved through LatestManager, whatever
                // the type. When the lookup returns null, the view keeps whatever image it already
                // had.
                ButtonSupport keyIconSupport = LatestManager.getSupportButton(macroMapping.getOriginal());
                if (keyIconSupport != null) {
                    mappingViewHolder.keyIcon.setImageResource(keyIconSupport.getImageId());
                }
                // Type 0 resolves getMapping() as a supported button, 1 as a mouse, and 2 as a
                // keyboard. Any other type leaves imageMapping empty.
                mappingViewHolder.imageMapping.setImageDrawable(null);
                // A lookup that returns null leaves imageMapping blank, because it was cleared
                // just above. Clearing first keeps a recycled row from showing the previous row's
                // mapping image.
                if (macroMapping.getType() == 0) {
                    ButtonSupport mappingSupport = LatestManager.getSupportButton(macroMapping.getMapping());
                    if (mappingSupport != null) {
                        mappingViewHolder.imageMapping.setImageResource(mappingSupport.getImageId());
                    }
                } else if (1 == macroMapping.getType()) {
                    Mouse mouse = MouseManager.getMouse(macroMapping.getMapping());
                    if (mouse != null) {
                        mappingViewHolder.imageMapping.setImageResource(mouse.getDefaultImage());
                    }
                } else if (2 == macroMapping.getType()) {
                    Keyboard keyboard = KeyboardManager.getKeyboard(macroMapping.getMapping());
                    if (keyboard != null) {
                        mappingViewHolder.imageMapping.setImageResource(keyboard.getShowImage());
                    }
                }
            }

            // Attached even when the entry is null, so every row stays tappable. The listener gets
            // the adapter and the holder rather than a position.
            viewHolder.itemView.setOnClickListener(new ItemClickDispatcher(this, viewHolder, 10));
        }
    }

    // Entry point used by the click listener class.
    public static void dispatchItemClick(ItemMappingAdapter adapter, RecyclerView.ViewHolder viewHolder, View view) {
        adapter.itemClick(viewHolder, view);
    }

    /**
     * The position is read at tap time, so it follows moves made since the bind. RecyclerView
     * returns NO_POSITION (-1) when the holder's position is unknown, for example while the row is
     * being removed, and that value is passed on unchanged.
     */
    private void itemClick(RecyclerView.ViewHolder viewHolder, View view) {
        if (null != this.itemClickListener) {
            itemClickListener.onItemClick(viewHolder.getAdapterPosition());
        }
    }

    public void addOnItemClickListener(@NonNull ItemMappingAdapter.OnItemClickListener listener) {
        // Replaces any previous listener, since only one is held.
        this.itemClickListener = listener;
    }

    public static class MappingViewHolder extends RecyclerView.ViewHolder {

        ImageView keyIcon;
        ImageView imageMapping;

        /**
         * Looks up the two image views once when the holder is created.
         */
        public MappingViewHolder(@NonNull View itemView) {
            super(itemView);
            keyIcon = itemView.findViewById(R.id.iv_keyIcon);
            imageMapping = itemView.findViewById(R.id.iv_mapping);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
