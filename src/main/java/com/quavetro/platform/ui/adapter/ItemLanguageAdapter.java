/*
 * Lists LanguageMode entries as rows with a checkbox and name, and reports a tap on an unchecked
 * row to one registered listener. A tap first clears the check flag on every checked entry and
 * notifies those rows, then passes the tapped entry to the listener; the adapter does not set the
 * tapped entry's flag itself. A tap on an already checked row does nothing.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemLanguageLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.LanguageMode;

import java.util.List;

public class ItemLanguageAdapter extends BaseAdapter<LanguageMode> {

    private final Context mContext;
    /**
     * Holds one listener; addOnItemClickListener replaces any earlier one, and while it is null a
     * tap still clears the checks.
     */
    private OnItemClickListener itemClickListener;

    public ItemLanguageAdapter(Context context, List<LanguageMode> data) {
        mContext = context;
        dataList = data;
    }

    /**
     * Static entry that forwards to the private selectMode, so code holding the adapter and an
     * entry gets the same tap handling as a row click.
     */
    public static void onModeClick(ItemLanguageAdapter adapter, LanguageMode language, View v) {
        adapter.selectMode(language, v);
    }

    private void selectMode(LanguageMode language, View v) {
        if (language.isCheck()) return;
        notifyItemView();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(language);
        }
    }

    /**
     * Unchecks each checked, non-null entry and notifies only those positions; e.g. with entries 0
     * and 2 checked, both become false and only items 0 and 2 are redrawn. A null or empty list
     * returns at once.
     */
    private void notifyItemView() {
        if (dataList == null || dataList.isEmpty()) return;
        for (int i = 0; i < dataList.size(); i++) {
            LanguageMode language = dataList.get(i);
            if (language != null && language.isCheck()) {
                language.setCheck(false);
                notifyItemChanged(i);
            }
        }
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LanguageViewHolder) {
            LanguageViewHolder model = (LanguageViewHolder) holder;
            LanguageMode language = dataList.get(position);
            // A null entry returns before any view is set, so the recycled row keeps what it last
            // showed.
            if (null == language) return;
            model.checkBox.setChecked(language.isCheck());
            model.configName.setText(language.getName());
            // The click listener is set on each bind so it captures this row's entry rather than
            // one from an earlier bind.
            model.rootLayout.setOnClickListener(v -> selectMode(language, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLanguageLayoutBinding mBinding = ItemLanguageLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new LanguageViewHolder(mBinding.getRoot());
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView configName;
        RelativeLayout rootLayout;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_check);
            configName = itemView.findViewById(R.id.tv_name);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LanguageMode language);
    }
}
