/*
 * Lists MatterInfo titles in a list that can also show an empty placeholder row, with the choice
 * made by view type. Matter rows show the title only, and a tap reports the row's current adapter
 * position to one registered listener.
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
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemMatter2LayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.MatterInfo;

import java.util.List;

public class ItemMatter2Adapter extends BaseEmptyAdapter<MatterInfo> {

    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public ItemMatter2Adapter(Context context, List<MatterInfo> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View type 0 gets the empty placeholder holder, and any other view type gets a matter
        // row.
        if (viewType == 0) {
            ItemEmptyLayoutBinding binding = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
            return new BaseEmptyAdapter.EmptyViewHolder(binding.getRoot());
        }
        ItemMatter2LayoutBinding binding = ItemMatter2LayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new MatterViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder holders fail this check and are left unbound.
        if (viewHolder instanceof MatterViewHolder) {
            MatterViewHolder matterViewHolder = (MatterViewHolder)viewHolder;
            // The position indexes dataList directly. A null entry leaves the title as it was.
            MatterInfo matterInfo = dataList.get(position);
            if (null != matterInfo) {
                matterViewHolder.matterName.setText(matterInfo.getTitle());
            }

            // Attached even when the entry is null, so the row stays tappable.
            matterViewHolder.itemView.setOnClickListener(new ItemClickDispatcher(this, viewHolder, 12));
        }
    }

    // Entry point used by the click listener class.
    public static void dispatchItemClick(ItemMatter2Adapter adapter, RecyclerView.ViewHolder viewHolder, View view) {
        adapter.itemClick(viewHolder, view);
    }

    private void itemClick(RecyclerView.ViewHolder viewHolder, View view) {
        // The position is read at tap time and can be NO_POSITION (-1) while the holder's position
        // is unknown. The null check drops taps made before a listener is set.
        if (null != this.itemClickListener) {
            itemClickListener.onItemClick(viewHolder.getAdapterPosition());
        }
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        // Replaces any previous listener.
        this.itemClickListener = listener;
    }

    public static class MatterViewHolder extends RecyclerView.ViewHolder {

        TextView matterName;

        public MatterViewHolder(@NonNull View itemView) {
            super(itemView);
            matterName = itemView.findViewById(R.id.tv_matterName);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
