/*
 * Shows installed apps from AppInfo entries, drawing each icon and label through the
 * PackageManager, and lets the user pick at most one by tapping. A tap flips the tapped entry's
 * check flag and, when the flag turns on, first clears every other checked entry. It then reports
 * the entry to the single OnItemClickListener. getCheckedInfo reads the selection back from the
 * same flags.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemAppLayoutBinding;
import com.quavetro.platform.mapper.model.AppInfo;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.util.List;

public class ItemAppAdapter extends BaseAdapter<AppInfo> {

    private final Context mContext;
    private OnItemClickListener itemClickListener;


    public ItemAppAdapter(Context context, List<AppInfo> info) {
        this.mContext = context;
        this.dataList = info;
    }

    /**
     * Static entry point that runs the same toggle as a tap on the row's layout.
     */
    public static void handleItemClick(ItemAppAdapter adapter, AppInfo info, AppViewHolder viewHolder, View view) {
        adapter.toggleChecked(info, viewHolder, view);
    }

    /**
     * Example: A is checked and B is not. Tapping B gives isChecked true, so notifyGameChecked
     * clears A and refreshes its row, then B's box and flag are set and B is reported. Tapping A
     * instead gives false, skips the clearing and leaves nothing checked. The tapped row's
     * checkbox is set directly, not through a rebind.
     */
    private void toggleChecked(AppInfo info, AppViewHolder viewHolder, View view) {
        boolean isChecked = !info.isCheck();
        if (isChecked) {
            notifyGameChecked();
        }
        viewHolder.checkBox.setChecked(isChecked);
        info.setCheck(isChecked);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(info);
        }
    }

    /**
     * The tapped entry is still unchecked when this runs, so only the other checked rows are
     * cleared and notified; their rebind then reads the false flag.
     */
    private void notifyGameChecked() {
        if (dataList == null || dataList.isEmpty())
            return;
        for (int i = 0; i < dataList.size(); i++) {
            AppInfo mGame = dataList.get(i);
            if (mGame != null && mGame.isCheck()) {
                mGame.setCheck(false);
                notifyItemChanged(i);
            }
        }
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView imageView;
        CheckBox checkBox;
        TextView saleName;
        FrameLayout gameLayout;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView); // 必须调用父类构造方法
            imageView = itemView.findViewById(R.id.appLogo);
            checkBox = itemView.findViewById(R.id.cb_checkGame);
            saleName = itemView.findViewById(R.id.tv_name);
            gameLayout = itemView.findViewById(R.id.gameLayout);
        }
    }

    /**
     * Returns the first checked entry in list order, skipping null entries. Returns null when the
     * list is null or empty or when no entry is checked.
     */
    public AppInfo getCheckedInfo() {
        AppInfo checkedInfo = null;
        if (dataList == null || dataList.isEmpty())
            return null;
        for (AppInfo info : dataList) {
            if (info == null || !info.isCheck()) {
                continue;
            }
            return info;
        }

        return checkedInfo;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAppLayoutBinding binding = ItemAppLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new AppViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppViewHolder) {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            AppInfo info = dataList.get(position);
            // Rows with no AppInfo or no package info return before any view is set or any click
            // listener attached.
            if (info == null) {
                return;
            }
            PackageItemInfo packageItemInfo = info.getInfo();
            if (packageItemInfo==null){
                return;
            }
            viewHolder.imageView.setImageDrawable(packageItemInfo.loadIcon(mContext.getPackageManager()));
            viewHolder.saleName.setText(packageItemInfo.loadLabel(mContext.getPackageManager()));

            viewHolder.checkBox.setChecked(info.isCheck());

            // The lambda captures this bind's entry and holder, so the toggle acts on the data
            // shown at bind time.
            viewHolder.gameLayout.setOnClickListener(view -> toggleChecked(info, viewHolder, view));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AppInfo info);
    }
}
