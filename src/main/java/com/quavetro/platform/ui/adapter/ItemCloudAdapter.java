/*
 * Shows cloud platform entries as image cards with a title. Each avatar is loaded with Glide from
 * the OSS host plus the entry's avatar path, then center-cropped and given rounded corners. View
 * type 0 inflates an empty placeholder, and other types inflate a platform card. Taps report the
 * entry at the bound position to the single listener.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemCloudLayoutBinding;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.CloudPlatformData;
import com.quavetro.platform.util.AppUtil;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ItemCloudAdapter extends BaseEmptyAdapter<CloudPlatformData> {
    private OnItemClickListener itemClickListener;
    private final Context mContext;

    public ItemCloudAdapter(Context context, List<CloudPlatformData> dataList) {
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
        ImageView ivInfo;
        TextView tvTitle;

        public CloudPlatformViewHolder(@NonNull View itemView) {
            super(itemView);
            ivInfo = itemView.findViewById(R.id.iv_info);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CloudPlatformViewHolder) {
            CloudPlatformViewHolder holder_ = (CloudPlatformViewHolder) holder;
            // dp_12 is converted to pixels and truncated to int before being passed to RoundedCorners.
            int horizon = (int) mContext.getResources().getDimension(R.dimen.dp_12);

            CloudPlatformData data = dataList.get(position);
            holder_.tvTitle.setText(data.getName());
            // The avatar path is appended with no separator, so any slash between host and path
            // must come from one of the two values.
            String url = AppUtil.getOssHost() + data.getAvatar();
            // Glide shows the loading icon until the image arrives and the fail icon on error.
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image.
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.icon_game_loading)
                    .error(R.mipmap.icon_game_fail)
                    .transform(new CenterCrop(), new RoundedCorners(horizon))
                    .into(holder_.ivInfo);
            // Captures the bind-time position rather than reading getAdapterPosition at tap time.
            // After an insert or remove without a rebind, the tap reports whatever entry now sits
            // at that index.
            holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
        }
    }

    /**
     * Looks the entry up in dataList when the tap happens, using the captured position.
     */
    private void onItemClicked(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(dataList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Type 0 is the empty-state placeholder; every other type is a platform card.
        if (type == 0) {
            ItemEmptyLayoutBinding ivb = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new EmptyViewHolder(ivb.getRoot());
        } else {
            ItemCloudLayoutBinding ivb = ItemCloudLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new CloudPlatformViewHolder(ivb.getRoot());
        }
    }
}
