/*
 * Shows cloud platform entries as rounded image cards with titles, and sets each item's margins by
 * its place in the list. The first item gets a dp_24 leading margin, later items a dp_12 gap, and
 * the last item a dp_24 trailing margin. Avatars load with Glide from the OSS host plus the
 * entry's avatar path. Taps report the entry at the bound position to the single listener.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemCloudPlatformLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.CloudPlatformData;
import com.quavetro.platform.util.AppUtil;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ItemCloudPlatformAdapter extends BaseEmptyAdapter<CloudPlatformData> {
    private OnItemClickListener itemClickListener;
    private final Context mContext;

    public ItemCloudPlatformAdapter(Context context, List<CloudPlatformData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    // 添加点击事件回调接口
    public interface OnItemClickListener {
        void onItemClick(CloudPlatformData platformData);
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class CloudPlatformViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItemView;
        ImageView ivInfo;
        TextView tvTitle;

        public CloudPlatformViewHolder(@NonNull View itemView) {
            super(itemView);
            ivInfo = itemView.findViewById(R.id.iv_info);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llItemView = itemView.findViewById(R.id.item_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CloudPlatformViewHolder) {
            CloudPlatformViewHolder holder_ = (CloudPlatformViewHolder) holder;
            int px24 = (int) mContext.getResources().getDimension(R.dimen.dp_24);
            int px12 = (int) mContext.getResources().getDimension(R.dimen.dp_12);
            // The cast holds only when llItemView is the row's root view, because RecyclerView
            // assigns its own LayoutParams to item roots.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder_.llItemView.getLayoutParams();
            // With a single item, position 0 wins, so that item also gets the right margin here.
            if (position == 0) {
                // With three items, the margins are (24, 0, 0, 0) dp for item 0, (12, 0, 0, 0) for
                // item 1 and (12, 0, 24, 0) for item 2.
                params.setMargins(px24, 0, dataList.size() == 1 ? px24 : 0, 0);
            } else if (position == dataList.size() - 1) {
                params.setMargins(px12, 0, px24, 0);
            } else {
                params.setMargins(px12, 0, 0, 0);
            }
            // Every branch sets all four margins, so a recycled holder never keeps margins from an
            // earlier position.
            holder_.llItemView.setLayoutParams(params);

            CloudPlatformData data = dataList.get(position);
            holder_.tvTitle.setText(data.getName());
            String url = AppUtil.getOssHost() + data.getAvatar();
            // Uses the same dp_12 corner radius as the cloud card adapter.
            int horizon = (int) mContext.getResources().getDimension(R.dimen.dp_12);
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.icon_game_loading)
                    .error(R.mipmap.icon_game_fail)
                    .transform(new CenterCrop(), new RoundedCorners(horizon))
                    .into(holder_.ivInfo);

            // Captures the bind-time position, so after a data change without a rebind the tap
            // reports the entry now at that index.
            holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
        }
    }

    private void onItemClicked(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(dataList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCloudPlatformLayoutBinding ivb = ItemCloudPlatformLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new CloudPlatformViewHolder(ivb.getRoot());
    }
}
