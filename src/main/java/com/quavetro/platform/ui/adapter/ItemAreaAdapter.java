/*
 * Lists AreaBean entries with their region and code, and a checkbox that shows each bean's
 * selected flag. Row taps go to the OnItemClickListener held in a public field, which can be set
 * directly or through setOnItemClickListener. The adapter never changes isSelected itself, so a
 * selection change made by the listener shows only after the rows are rebound.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemAreaSelectLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.AreaBean;

import java.util.List;

public class ItemAreaAdapter extends BaseAdapter<AreaBean> {

    private final Context mContext;
    /**
     * Public and also set by setOnItemClickListener; while it is null, taps are ignored.
     */
    public OnItemClickListener onItemClickListener;

    public ItemAreaAdapter(Context context, List<AreaBean> info) {
        this.mContext = context;
        this.dataList = info;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAreaSelectLayoutBinding binding = ItemAreaSelectLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemLanguageViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemLanguageViewHolder) {
            ItemLanguageViewHolder viewHolder = (ItemLanguageViewHolder) holder;
            AreaBean bean = dataList.get(position);
            // A null bean leaves the holder without new text or a new click listener.
            if (bean == null)
                return;
            viewHolder.tvName.setText(bean.getRegion());
            viewHolder.tvCode.setText(bean.getCode());

            viewHolder.checkBox.setChecked(bean.isSelected());

            // The listener is reattached on each bind with the bean at this position, so a
            // recycled row reports the bean it currently shows.
            viewHolder.llItem.setOnClickListener(view -> dispatchItemClick(bean, view));
        }
    }

    /**
     * Static entry point to the private dispatch, producing the same callback as a row tap.
     */
    public static void handleItemClick(ItemAreaAdapter adapter, AreaBean areaBean, View view) {
        adapter.dispatchItemClick(areaBean, view);
    }

    /**
     * The view is passed in, but only the bean reaches the listener.
     */
    private void dispatchItemClick(AreaBean areaBean, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(areaBean);
        }
    }

    public static class ItemLanguageViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCode;
        CheckBox checkBox;
        ConstraintLayout llItem;

        public ItemLanguageViewHolder(@NonNull View itemView) {
            super(itemView); // 必须调用父类构造方法
            tvName = itemView.findViewById(R.id.tvName);
            tvCode = itemView.findViewById(R.id.tvCode);
            checkBox = itemView.findViewById(R.id.cb_check);
            llItem = itemView.findViewById(R.id.ll_item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(AreaBean areaBean);
    }
}
