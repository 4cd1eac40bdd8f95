/*
 * Lists big-mode entries as selectable rows whose selected view state mirrors each LightBigMode's
 * isSelect flag. A full bind sets the title, the selection state and a click handler that reports
 * the bound position and item to the registered listener. The adapter itself never changes the
 * flags, so selection changes arrive through the list data and notifications. A payload of
 * "change" refreshes only the selection state of a row.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemBigModeLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.LightBigMode;

import java.util.List;

public class ItemBigModeAdapter extends BaseAdapter<LightBigMode>{

    private final Context mContext;

    public ItemBigModeAdapter(Context context,List<LightBigMode> data){
        mContext = context;
        dataList = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBigModeLayoutBinding binding = ItemBigModeLayoutBinding.inflate(LayoutInflater.from(mContext),parent,false);
        return new ItemBigModeViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemBigModeViewHolder){
            ItemBigModeViewHolder bigModeViewHolder = (ItemBigModeViewHolder) holder;
            LightBigMode mode = dataList.get(position);
            bigModeViewHolder.tv_title.setText(mode.getName());
            bigModeViewHolder.bigModeItem.setSelected(mode.isSelect());
            // The position is captured at bind time, so it is the position as of this row's last
            // full bind.
            bigModeViewHolder.bigModeItem.setOnClickListener(v -> handleItemClick(position,mode,v));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Only a first payload equal to "change" leads to the partial update below. An empty
        // payload list, or any other first payload, returns right after the super call.
        if(payloads.isEmpty() || !payloads.get(0).equals("change")){
            return;
        }
        if(holder instanceof ItemBigModeViewHolder){
            ItemBigModeViewHolder bigModeViewHolder = (ItemBigModeViewHolder) holder;
            LightBigMode mode = dataList.get(position);
            // Only the selection state is refreshed; the title and click handler stay as set by
            // the last full bind.
            bigModeViewHolder.bigModeItem.setSelected(mode.isSelect());
        }
    }

    private void handleItemClick(int position, LightBigMode lightBigmode,View view) {
        if(onClickListener != null){
            onClickListener.onClickItem(position,lightBigmode);
        }
    }

    public static void onBigModeItemClicked(ItemBigModeAdapter adapter, int position, LightBigMode lightBigmode, View view) {
        adapter.handleItemClick(position, lightBigmode, view);
    }

    public static class ItemBigModeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout bigModeItem;
        TextView tv_title;

        public ItemBigModeViewHolder(@NonNull View itemView) {
            super(itemView);
            bigModeItem = itemView.findViewById(R.id.bigModeItem);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface ItemOnClickListener {
        void onClickItem(int position,LightBigMode bigMode);
    }

    /**
     * Single listener that setOnClickListener replaces; clicks are ignored while it is null.
     */
    private ItemOnClickListener onClickListener;

    public void setOnClickListener(ItemOnClickListener listener){
        onClickListener = listener;
    }
}
