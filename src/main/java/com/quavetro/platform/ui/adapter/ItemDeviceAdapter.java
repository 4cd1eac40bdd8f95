/*
 * Lists EquipmentDetail entries as single-text rows showing the value of getBtName, and passes a
 * tapped row's item to one registered listener. onCreateViewHolder inflates the row through view
 * binding. onBindViewHolder fills the title and attaches a click handler that closes over that
 * row's item. That handler and the static handleDeviceClick both reach onDeviceClick, which calls
 * the listener only if one is set.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemDeviceLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.EquipmentDetail;

import java.util.List;

public class ItemDeviceAdapter extends BaseAdapter<EquipmentDetail> {

    private final Context mContext;

    /**
     * Holds at most one listener. It is read at click time, so a listener registered after binding
     * still gets clicks from rows already on screen.
     */
    private OnItemClickListener itemClickListener;

    public ItemDeviceAdapter(Context mContext, List<EquipmentDetail> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemDeviceViewHolder) {
            ItemDeviceViewHolder viewHolder = (ItemDeviceViewHolder) holder;

            EquipmentDetail detail = dataList.get(position);
            viewHolder.tv_title.setText(detail.getBtName());
            // The lambda captures the detail object, not the position, so the listener gets the
            // item that was bound even if positions shift later.
            viewHolder.itemView.setOnClickListener(view -> onDeviceClick(detail, view));
        }
    }

    /**
     * Lets outside code run the same path as a tap, including the null-listener check.
     */
    public static void handleDeviceClick(ItemDeviceAdapter adapter, EquipmentDetail detail, View view) {
        adapter.onDeviceClick(detail, view);
    }

    private void onDeviceClick(EquipmentDetail detail, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(detail);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDeviceLayoutBinding binding = ItemDeviceLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemDeviceViewHolder(binding.getRoot());
    }

    public static class ItemDeviceViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public ItemDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(EquipmentDetail detail);
    }

    /**
     * Replaces any earlier listener rather than adding a second one.
     */
    public void addOnItemClickListener(@NonNull OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
