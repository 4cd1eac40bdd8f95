/*
 * Lists mapping modes as text labels whose selected state mirrors each mode's flag. Tapping a
 * label clears every selected flag, refreshes those rows with a "change" payload, and then hands
 * the tapped position and mode to the listener. No mode is marked selected here. The payload
 * overload reapplies only the selected state, while a full bind also sets the name and the click
 * listener.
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
import com.quavetro.platform.databinding.ItemSeniorKinectModeLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.KinectMappingMode;

import java.util.List;

public class ItemSeniorKinectModeAdapter extends BaseAdapter<KinectMappingMode> {
    private final Context mContext;
    /**
     * Public, so it can be set directly or through setOnItemClickListener; while it is null, a tap
     * only clears the selection.
     */
    public OnItemClickListener onItemClickListener;

    public ItemSeniorKinectModeAdapter(Context context, List<KinectMappingMode> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSeniorKinectModeLayoutBinding binding = ItemSeniorKinectModeLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemSeniorKinectModeViewHolder(binding.getRoot());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Selections are cleared before the listener runs, so it starts from a list with nothing
     * selected, including the tapped mode.
     */
    private void handleModeClick(int position, KinectMappingMode mode, View v) {
        rush();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, mode);
        }
    }

    /**
     * Static entry point that takes the adapter explicitly and forwards to its instance handler.
     */
    public static void onModeItemClicked(ItemSeniorKinectModeAdapter adapter, int position, KinectMappingMode mode, View v) {
        adapter.handleModeClick(position, mode, v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, KinectMappingMode mode);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemSeniorKinectModeViewHolder))
            return;
        ItemSeniorKinectModeViewHolder viewHolder = (ItemSeniorKinectModeViewHolder) holder;
        final KinectMappingMode mode = dataList.get(position);
        viewHolder.tvName.setText(mode.getName());
        viewHolder.tvName.setSelected(mode.isSelect());
        // The bind-time position is captured in the lambda and passed to the listener even if the
        // list has shifted since.
        viewHolder.tvName.setOnClickListener(v -> handleModeClick(position, mode, v));
    }

    /**
     * Notifies only rows whose flag was set; if modes 0 and 2 were selected, both are cleared and
     * each gets one "change" update.
     */
    private void rush() {
        for (int i = 0; i < dataList.size(); i++) {
            final KinectMappingMode mode = dataList.get(i);
            if (mode.isSelect()) {
                mode.setSelect(false);
                notifyItemChanged(i,"change");
            }
        }
    }

    public static class ItemSeniorKinectModeViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        public ItemSeniorKinectModeViewHolder(@NonNull View view) {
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
        Object payload = payloads.get(0);
        // Only the first payload is checked; a "change" payload reapplies just the selected flag,
        // since modes carry no enabled state here.
        if (payload.equals("change")){
            if (!(holder instanceof ItemSeniorKinectModeViewHolder))
                return;
            ItemSeniorKinectModeViewHolder viewHolder = (ItemSeniorKinectModeViewHolder) holder;
            KinectMappingMode mode = dataList.get(position);
            viewHolder.tvName.setSelected(mode.isSelect());
        }
    }
}
