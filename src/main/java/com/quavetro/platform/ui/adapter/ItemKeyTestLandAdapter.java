/*
 * Shows ButtonSupport entries as landscape key tiles, each an icon for the entry's key code over a
 * landscape background that marks selection. A full bind sets both images through the landscape
 * row layout, while a partial bind with the "change" payload swaps only the background, so
 * selection changes can redraw rows cheaply.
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
import com.quavetro.platform.databinding.ItemKeyTestLandLayoutBinding;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.ButtonSupport;

import java.util.List;

public class ItemKeyTestLandAdapter extends BaseAdapter<ButtonSupport> {

    private final Context mContext;

    /**
     * The caller's list is kept by reference as the inherited dataList and read by position in
     * both bind paths.
     */
    public ItemKeyTestLandAdapter(Context context, List<ButtonSupport> data) {
        mContext = context;
        dataList = data;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KeyTestViewHolder) {
            KeyTestViewHolder keyTestHolder = (KeyTestViewHolder) holder;
            ButtonSupport buttonSupport = dataList.get(position);
            AdaptableManager.setKeyImageView(mContext, keyTestHolder.iv_keyIcon, buttonSupport.getKeyCode());
            // Uses the _land background variants; the payload path below makes the same choice and
            // must stay in step with this line.
            keyTestHolder.iv_keyBg.setImageResource(buttonSupport.isSelect() ? R.mipmap.beta_button_selected_land : R.mipmap.beta_button_unselected_land);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemKeyTestLandLayoutBinding mBinding = ItemKeyTestLandLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new KeyTestViewHolder(mBinding.getRoot());
    }

    /**
     * After the super bind, an empty payload list returns at once; only a first payload equal to
     * "change" redraws the background from the entry's current isSelect, and other payloads are
     * ignored here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) return;
        if (payloads.get(0).equals("change")) {
            if (holder instanceof KeyTestViewHolder) {
                KeyTestViewHolder keyTestHolder = (KeyTestViewHolder) holder;
                ButtonSupport buttonSupport = dataList.get(position);
                keyTestHolder.iv_keyBg.setImageResource(buttonSupport.isSelect() ? R.mipmap.beta_button_selected_land : R.mipmap.beta_button_unselected_land);
            }
        }
    }

    /**
     * Caches both image views by id when the row is created, so each bind skips the lookup.
     */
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
