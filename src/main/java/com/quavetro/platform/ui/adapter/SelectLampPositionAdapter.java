/*
 * Shows a checkable list of lamp positions. Each row's title comes from a lookup by the row's
 * position id, and its checkbox mirrors the row's selected flag. The full bind sets title,
 * checkbox and a click listener; a bind with a "change" payload refreshes only the checkbox.
 * Clicks reach the single registered item listener through the static dispatchClick, with the row
 * position and data.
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
import com.quavetro.platform.databinding.ItemSelectLampPositionLayoutBinding;
import com.quavetro.platform.manager.LightManager;
import com.quavetro.platform.original.portrait.view.MultiTargetClickListener;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.LampPosition;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;

import java.util.List;

public class SelectLampPositionAdapter extends BaseAdapter<MacroLightPositionAndData> {

    private final Context mContext;

    /**
     * Holds at most one listener; it stays null until addOnItemClickListener is called.
     */
    private BaseAdapter.Companion.OnItemClickListener<MacroLightPositionAndData> itemClickListener;

    public SelectLampPositionAdapter(Context context, List<MacroLightPositionAndData> list) {
        this.mContext = context;
        // Stores the caller's list reference itself, so later changes to that list show up here
        // once the adapter is notified.
        this.dataList = list;
    }

    /**
     * Replaces any listener set earlier instead of adding to a list.
     */
    public void addOnItemClickListener(@NonNull BaseAdapter.Companion.OnItemClickListener<MacroLightPositionAndData> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Other holder types are ignored; onCreateViewHolder only creates AppViewHolder, so this
        // branch is always taken for holders it created.
        if (holder instanceof AppViewHolder appViewHolder) {
            MacroLightPositionAndData lampState = dataList.get(position);
            // The name is looked up again on every bind rather than cached in the row data.
            LampPosition lampPosition = LightManager.getLampPosition(mContext, lampState.getPositionId());
            // The title is set only when the lookup returns a position. A null result clears the
            // TextView.
            if (lampPosition != null) {
                appViewHolder.tvTitle.setText(lampPosition.getName());
            } else {
                appViewHolder.tvTitle.setText("");
            }
            // Set on every bind, so a recycled row never shows the previous row's checked state.
            appViewHolder.cbCheck.setChecked(lampState.isSelect());

            // Builds a new listener for each bind. It carries this adapter, the bound position and
            // the row data, with kind 9.
            appViewHolder.itemLayout.setOnClickListener(new MultiTargetClickListener(this,position,lampState,9));
        }
    }

    /**
     * Does nothing when no listener is registered. The clicked view is accepted but not used.
     */
    public static void dispatchClick(SelectLampPositionAdapter adapter, int position, MacroLightPositionAndData m, View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, m);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectLampPositionLayoutBinding binding = ItemSelectLampPositionLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new AppViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a plain rebind, and everything needed for that has already
        // been done above.
        if (payloads.isEmpty()) return;
        // Only the first payload is read, and only the string "change" has an effect. It updates
        // the checkbox from the current isSelect value and leaves the title and click listener as
        // bound before.
        if (payloads.get(0).equals("change")){
            if (holder instanceof AppViewHolder appViewHolder) {
                MacroLightPositionAndData lampState = dataList.get(position);
                appViewHolder.cbCheck.setChecked(lampState.isSelect());
            }
        }
    }

    /**
     * Finds its three views once at construction so binds do not repeat findViewById.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView tvTitle;
        CheckBox cbCheck;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            tvTitle = itemView.findViewById(R.id.tv_title);
            cbCheck = itemView.findViewById(R.id.cb_check);
        }
    }

    /**
     * Narrows the base listener to lamp-position rows, receiving the position and the row's
     * MacroLightPositionAndData.
     */
    public interface OnItemClickListener extends BaseAdapter.Companion.OnItemClickListener<MacroLightPositionAndData> {
        void onItemClick(int position, MacroLightPositionAndData info);
    }
}
