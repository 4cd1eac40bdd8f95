/*
 * Shows HostData entries as tiles with a circle-cropped avatar and a name, sized so that three
 * tiles fit across the screen after a dp_88 allowance. Every view type gets the host layout here.
 * A tap looks up the current adapter position, skips it when it is NO_POSITION, and passes the
 * HostData at that position to the single listener. Entries whose id equals Constants.HOST_PC_ID
 * load a local resource instead of a URL from the OSS host.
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
import com.quavetro.platform.databinding.ItemHostLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.HostData;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ItemHostAdapter extends BaseEmptyAdapter<HostData> {
    private final Context mContext;

    /**
     * Null until addOnItemClickListener is called, and taps made before then are dropped in
     * itemClick.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(HostData hostData);
    }

    /**
     * Stores the caller's list reference as the inherited dataList.
     */
    public ItemHostAdapter(Context context, List<HostData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHostLayoutBinding hostLayoutBinding = ItemHostLayoutBinding
                .inflate(LayoutInflater.from(mContext), parent, false);
        return new HostViewHolder(hostLayoutBinding.getRoot(), mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HostViewHolder) {
            HostViewHolder hostViewHolder = (HostViewHolder) holder;
            // Entries are used without a null check, so every element of dataList must be
            // non-null.
            HostData hostData = dataList.get(position);
            hostViewHolder.tvTitle.setText(hostData.getName());
            String ossHost = AppUtil.getOssHost();
            // the PC host uses a local drawable, other hosts load their avatar from the OSS host
            Glide.with(mContext)
                    .load(Constants.HOST_PC_ID == hostData.getId() ? Integer.valueOf(hostData.getLocAvatar()) : ossHost + hostData.getAvatar())
                    .placeholder(R.mipmap.icon_game_loading)
                    .error(R.mipmap.icon_game_fail)
                    .transform(new CenterCrop(), new CircleCrop())
                    .into(hostViewHolder.ivInfo);
            // The tapped entry is looked up from dataList using the holder's current position.
            holder.itemView.setOnClickListener(v -> {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    itemClick(currentPosition, v);
                }
            });
        }
    }

    /**
     * Reads dataList when the tap happens, so the listener gets whatever entry sits at that
     * position now, not the entry that was bound.
     */
    private void itemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(dataList.get(position));
        }
    }

    /**
     * Only one listener is held, and a new call replaces the old one.
     */
    public void addOnItemClickListener(@NonNull ItemHostAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class HostViewHolder extends RecyclerView.ViewHolder {
        ImageView ivInfo;
        TextView tvTitle;
        LinearLayout llItem;

        /**
         * The width is fixed when the holder is created, so it does not change on later binds of
         * the same holder.
         */
        public HostViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            ivInfo = itemView.findViewById(R.id.iv_info);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llItem = itemView.findViewById(R.id.ll_item);
            int panlWidth = (int) context.getResources().getDimension(R.dimen.dp_88);
            // The cast requires ll_item to be the root of the inflated layout, because only the
            // root gets RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llItem.getLayoutParams();
            // Example: with a 1080 px wide display and dp_88 resolving to 264 px, (1080 - 264) / 3
            // gives 272 px. Integer division drops any remainder.
            layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels - panlWidth) / 3;
            llItem.setLayoutParams(layoutParams);
        }
    }
}
