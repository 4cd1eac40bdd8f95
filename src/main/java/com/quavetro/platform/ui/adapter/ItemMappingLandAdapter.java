/*
 * Shows each MacroMapping as the icon of its original button next to the icon of its mapped
 * target, inflating the landscape item layout. The target icon is resolved through LatestManager,
 * MouseManager or KeyboardManager depending on the mapping type. Taps report the row's current
 * adapter position to one registered listener.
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
import com.quavetro.platform.databinding.ItemMappingLandLayoutBinding;
import com.quavetro.platform.manager.KeyboardManager;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.manager.MouseManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.Keyboard;
import com.quavetro.platform.ui.model.Mouse;
import com.talneno.platform.kr.model.MacroMapping;

import java.util.List;

public class ItemMappingLandAdapter extends BaseAdapter<MacroMapping> {

    private final Context mContext;
    private ItemMappingLandAdapter.OnItemClickListener itemClickListener;

    public ItemMappingLandAdapter(Context context, List<MacroMapping> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ItemMappingLandLayoutBinding binding = ItemMappingLandLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new ItemMappingLandAdapter.MappingViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MappingViewHolder) {
            MappingViewHolder mappingViewHolder = (MappingViewHolder)viewHolder;
            MacroMapping macroMapping = dataList.get(position);
            if (null != macroMapping) {
                // The original button's icon comes from LatestManager for every type. A null
                // lookup leaves the previous image in place.
                ButtonSupport keyIconSupport = LatestManager.getSupportButton(macroMapping.getOriginal());
                if (keyIconSupport != null) {
                    mappingViewHolder.keyIcon.setImageResource(keyIconSupport.getImageId());
                }
                // Cleared first so that a recycled row does not keep the previous row's mapping
                // image when the lookup below finds nothing.
                mappingViewHolder.imageMapping.setImageDrawable(null);
                // Type 0 resolves getMapping() as a supported button, 1 as a mouse and 2 as a
                // keyboard. Any other type, or a null lookup, leaves imageMapping empty.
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

            // Attached even for null entries. The listener carries the adapter and the holder, not
            // a position.
            viewHolder.itemView.setOnClickListener(new ItemClickDispatcher(this, viewHolder, 11));
        }
    }

    // Entry point used by the click listener class.
    public static void dispatchItemClick(ItemMappingLandAdapter adapter, RecyclerView.ViewHolder viewHolder, View view) {
        adapter.itemClick(viewHolder, view);
    }

    /**
     * Reads the position at tap time, so it reflects moves made after the bind. It can be
     * NO_POSITION (-1) while the holder's position is unknown, and that value is passed to the
     * listener unchanged.
     */
    private void itemClick(RecyclerView.ViewHolder viewHolder, View view) {
        if (null != this.itemClickListener) {
            itemClickListener.onItemClick(viewHolder.getAdapterPosition());
        }
    }

    public void addOnItemClickListener(@NonNull ItemMappingLandAdapter.OnItemClickListener listener) {
        // Replaces any previous listener.
        this.itemClickListener = listener;
    }

    public static class MappingViewHolder extends RecyclerView.ViewHolder {

        ImageView keyIcon;
        ImageView imageMapping;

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
