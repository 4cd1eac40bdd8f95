/*
 * Binds an outer RecyclerView in which each row is a list of HostData laid out as a horizontal
 * nested list by ItemHostAdapter. Taps on nested items are relayed through dispatchItemClick to
 * the one OnItemClickListener registered here, and are dropped while none is set.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.HostLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.HostData;

import java.util.List;

public class HostPageAdapter extends BaseAdapter<List<HostData>> {
    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public HostPageAdapter(Context context, List<List<HostData>> info) {
        this.mContext = context;
        this.dataList = info;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HostLayoutBinding binding = HostLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HostViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HostViewHolder) {
            HostViewHolder viewHolder = ((HostViewHolder) holder);
            // Each bind creates a new layout manager and ItemHostAdapter for this row's list, so a
            // recycled holder never keeps another row's hosts.
            List<HostData> topPlay = dataList.get(position);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.rvHost.setLayoutManager(linearLayoutManager);

            ItemHostAdapter itemHostAdapter = new ItemHostAdapter(mContext,topPlay);
            viewHolder.rvHost.setAdapter(itemHostAdapter);
            // The lambda calls dispatchItemClick, which reads itemClickListener when the tap
            // happens, so it does not matter whether the listener is registered before or after
            // binding.
            itemHostAdapter.addOnItemClickListener(data -> dispatchItemClick(data));
        }
    }

    /**
     * Public, so other code can deliver a HostData as if it had been tapped; with no listener set
     * it does nothing.
     */
    public void dispatchItemClick(HostData data) {
        if (itemClickListener != null) {
            itemClickListener.onItemHostClick(data);
        }
    }

    /**
     * Replaces the previous listener rather than adding another.
     */
    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class HostViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvHost;

        public HostViewHolder(@NonNull View itemView) {
            super(itemView); // 必须调用父类构造方法
            rvHost = itemView.findViewById(R.id.rv_host);
        }
    }

    public interface OnItemClickListener {
        void onItemHostClick(HostData data);
    }

}
