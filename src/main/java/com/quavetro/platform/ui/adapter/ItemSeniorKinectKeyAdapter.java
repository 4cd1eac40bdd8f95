/*
 * Shows key entries as text labels whose enabled and selected states mirror each model. A tap
 * first clears the selected flag on every entry and refreshes those rows with a "change" payload,
 * then reports the tapped position and entry to the registered listener. This class never sets a
 * new selection itself. The payload overload reapplies only enabled and selected state, so
 * clearing a selection does not rebind text or click listeners.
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
import com.quavetro.platform.databinding.ItemSeniorKinectKeyLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.KinectKeyData;

import java.util.List;

public class ItemSeniorKinectKeyAdapter extends BaseAdapter<KinectKeyData> {
    private final Context mContext;
    /**
     * Public, so it can be set directly or through setOnItemClickListener; while it is null, a tap
     * only clears the selection.
     */
    public OnItemClickListener onItemClickListener;

    public ItemSeniorKinectKeyAdapter(Context context, List<KinectKeyData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSeniorKinectKeyLayoutBinding binding = ItemSeniorKinectKeyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemSeniorKinectKeyViewHolder(binding.getRoot());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clearing runs before the listener is called, so the listener starts from a list where
     * nothing is selected, including the tapped entry.
     */
    private void handleKeyClick(int position, KinectKeyData keyData, View v) {
        rush();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, keyData);
        }
    }

    /**
     * Static entry point that takes the adapter explicitly and forwards to its instance handler.
     */
    public static void onKeyItemClicked(ItemSeniorKinectKeyAdapter adapter, int position, KinectKeyData keyData, View v) {
        adapter.handleKeyClick(position, keyData, v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, KinectKeyData keyData);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemSeniorKinectKeyViewHolder))
            return;
        ItemSeniorKinectKeyViewHolder viewHolder = (ItemSeniorKinectKeyViewHolder) holder;
        KinectKeyData keyData = dataList.get(position);
        viewHolder.tvName.setText(keyData.getName());
        viewHolder.tvName.setEnabled(keyData.isEnable());
        viewHolder.tvName.setSelected(keyData.isSelect());
        // The bind-time position is captured in the lambda, so after inserts or removals without a
        // rebind the listener gets the old index.
        viewHolder.tvName.setOnClickListener(v -> handleKeyClick(position, keyData, v));
    }

    /**
     * Walks the whole list but notifies only rows that were selected; with one selected entry at
     * index 3, it clears that entry and sends a single "change" update for row 3.
     */
    private void rush() {
        for (int i = 0; i < dataList.size(); i++) {
            final KinectKeyData keyData = dataList.get(i);
            if (keyData.isSelect()) {
                keyData.setSelect(false);
                notifyItemChanged(i,"change");
            }
        }
    }

    public static class ItemSeniorKinectKeyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        public ItemSeniorKinectKeyViewHolder(@NonNull View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_key);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base call runs for every bind, with or without payloads, before the payload is
        // examined.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty())
            return;
        // Only the first payload is checked; anything other than "change" adds nothing beyond the
        // base call.
        Object payload = payloads.get(0);
        if (payload.equals("change")){
            if (!(holder instanceof ItemSeniorKinectKeyViewHolder))
                return;
            ItemSeniorKinectKeyViewHolder viewHolder = (ItemSeniorKinectKeyViewHolder) holder;
            KinectKeyData keyData = dataList.get(position);
            viewHolder.tvName.setEnabled(keyData.isEnable());
            viewHolder.tvName.setSelected(keyData.isSelect());
        }
    }
}
