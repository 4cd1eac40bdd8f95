/*
 * Binds a list of ButtonSupport entries into landscape key-test cells, each showing the entry's
 * icon over a background that reflects its selected flag. onCreateViewHolder inflates the cell,
 * and KeyTestViewHolder caches its two image views. A full bind sets both images. A bind carrying
 * the "change" payload redraws only the background, so a selection toggle leaves the icon
 * untouched.
 */
package com.quavetro.platform.original.landscape.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemKeyTestLandLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.ButtonSupport;

import java.util.List;

/**
 * 按键测试的按钮列表
 */
public class ItemOKeyTestLandAdapter extends BaseAdapter<ButtonSupport> {
    /**
     * Used only to get the LayoutInflater when cells are created.
     */
    private final Context mContext;

    public ItemOKeyTestLandAdapter(Context context, List<ButtonSupport> dataList) {
        mContext = context;
        // The list is kept by reference in the inherited dataList field, so later edits to its
        // entries show up on the next bind.
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KeyTestViewHolder) {
            KeyTestViewHolder viewHolder = (KeyTestViewHolder) holder;
            ButtonSupport buttonSupport = dataList.get(position);
            viewHolder.iv_keyIcon.setImageResource(buttonSupport.getImageId());
            // Selected entries get the selected landscape background and others the unselected
            // one; the payload bind repeats this choice, so the two must stay in step.
            int bg = buttonSupport.isSelect() ? R.mipmap.beta_button_selected_land : R.mipmap.beta_button_unselected_land;
            viewHolder.iv_keyBg.setImageResource(bg);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemKeyTestLandLayoutBinding binding = ItemKeyTestLandLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new KeyTestViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        // Only the first payload is examined, so any further merged payloads are ignored; any
        // value other than "change" leaves the cell as the super call left it.
        Object payload = payloads.get(0);
        if (payload.equals("change")) {
            if (holder instanceof KeyTestViewHolder) {
                KeyTestViewHolder viewHolder = (KeyTestViewHolder) holder;
                ButtonSupport buttonSupport = dataList.get(position);
                int bg = buttonSupport.isSelect() ? R.mipmap.beta_button_selected_land : R.mipmap.beta_button_unselected_land;
                viewHolder.iv_keyBg.setImageResource(bg);
            }
        }
    }

    public static class KeyTestViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_keyBg, iv_keyIcon;

        public KeyTestViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_keyBg = itemView.findViewById(R.id.iv_keyBg);
            iv_keyIcon = itemView.findViewById(R.id.iv_keyIcon);
        }
    }
}
