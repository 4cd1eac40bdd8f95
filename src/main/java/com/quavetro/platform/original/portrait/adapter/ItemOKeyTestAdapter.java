/*
 * Shows ButtonSupport entries as key tiles whose background follows each entry's isSelect flag. A
 * full bind sets both the icon and the background. A payload bind with "change" redraws only the
 * background, so callers flip isSelect and notify with that payload.
 */
package com.quavetro.platform.original.portrait.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemKeyTestLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.ButtonSupport;

import java.util.List;

/**
 * description: 测试键盘
 */
public class ItemOKeyTestAdapter extends BaseAdapter<ButtonSupport> {

    private final Context mContext;

    public ItemOKeyTestAdapter(Context context, List<ButtonSupport> data) {
        this.mContext = context;
        this.dataList = data;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof KeyTestViewHolder) {
            KeyTestViewHolder keyTestViewHolder = (KeyTestViewHolder) viewHolder;
            ButtonSupport support = dataList.get(position);
            // The entry is used without a null check, so every element of dataList must be
            // non-null.
            keyTestViewHolder.iv_keyIcon.setImageResource(support.getImageId());
            keyTestViewHolder.iv_keyBg.setImageResource(support.isSelect() ? R.mipmap.beta_button_selected : R.mipmap.beta_button_unselected);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemKeyTestLayoutBinding keyTestLayoutBinding = ItemKeyTestLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new KeyTestViewHolder(keyTestLayoutBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payload) {
        // The base payload bind runs first. This override then looks only at the first payload and
        // acts only when it equals "change"; any other payload adds nothing here.
        super.onBindViewHolder(viewHolder, position, payload);
        if (payload.isEmpty()) return;
        Object itemKey = payload.get(0);
        if (itemKey.equals("change") && viewHolder instanceof KeyTestViewHolder) {
            KeyTestViewHolder testViewHolder = (KeyTestViewHolder) viewHolder;
            ButtonSupport support = dataList.get(position);
            testViewHolder.iv_keyBg.setImageResource(support.isSelect() ? R.mipmap.beta_button_selected : R.mipmap.beta_button_unselected);
        }
    }

    public static class KeyTestViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_keyBg;
        ImageView iv_keyIcon;
        public KeyTestViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_keyBg = itemView.findViewById(R.id.iv_keyBg);
            iv_keyIcon = itemView.findViewById(R.id.iv_keyIcon);
        }
    }
}
