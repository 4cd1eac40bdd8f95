/*
 * Binds a list of GameInfo entries into RecyclerView rows, or into an empty placeholder row when
 * the view type is 0. Each game row shows a logo loaded from the OSS host with rounded corners, a
 * name, a description and a download control. onCreateViewHolder picks the layout from the view
 * type, and onBindViewHolder fills only GameViewHolder rows. Both the row tap and the download tap
 * pass the bound GameInfo to the single listener set through addOnItemClickListener. That listener
 * is read at tap time, so it can be registered after rows are bound.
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
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemGameLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.util.AppUtil;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ItemGameAdapter extends BaseEmptyAdapter<GameInfo> {
    /**
     * Used to inflate rows, to read dimension resources and as the Glide request scope.
     */
    private final Context mContext;

    /**
     * Stays null until addOnItemClickListener is called; taps made while it is null do nothing.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Separates a tap on the whole row from a tap on the download view, and both callbacks receive
     * the same GameInfo.
     */
    public interface OnItemClickListener {
        void onItemClick(GameInfo gameInfo);

        void onDownClick(GameInfo gameInfo);
    }

    public ItemGameAdapter(Context context, List<GameInfo> dataList) {
        this.mContext = context;
        // dataList is the field inherited from the base adapter. Only the reference is kept, so
        // later changes the caller makes to this list are what get bound.
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 0 shows the empty placeholder
        if (viewType == 0) {
            ItemEmptyLayoutBinding emptyLayoutBinding = ItemEmptyLayoutBinding
                    .inflate(LayoutInflater.from(mContext), parent, false);
            return new EmptyViewHolder(emptyLayoutBinding.getRoot());
        }
        ItemGameLayoutBinding gameLayoutBinding = ItemGameLayoutBinding
                .inflate(LayoutInflater.from(mContext), parent, false);
        return new GameViewHolder(gameLayoutBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            // If this entry is null, nothing below runs, and a recycled holder keeps the text,
            // image and listeners from its previous binding.
            GameInfo gameInfo = dataList.get(position);
            if (gameInfo != null) {
                String ossHost = AppUtil.getOssHost();
                // The dp_12 dimension is turned into pixels and truncated to int before Glide uses
                // it as the corner radius.
                int radius = (int) mContext.getResources().getDimension(R.dimen.dp_12);
                // The logo path is appended to the OSS host unchanged, so it is expected to be
                // relative. The corner rounding is listed after CenterCrop, so it is
                // applied to that result.
                Glide.with(mContext)
                        .load(ossHost + gameInfo.getLogo())
                        .placeholder(R.mipmap.icon_game_loading)
                        .error(R.mipmap.icon_game_fail)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .into(gameViewHolder.imageView);
                gameViewHolder.gameName.setText(gameInfo.getName());
                gameViewHolder.gameDes.setText(gameInfo.getDescribe());
                // The lambda captures this bind's gameInfo, so each rebind replaces the listener
                // and a recycled row reports its new item.
                gameViewHolder.downloadView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onDownClick(gameInfo);
                    }
                });
                holder.itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(gameInfo);
                    }
                });
            }
        }
    }

    /**
     * Replaces any earlier listener, because only one listener is held at a time.
     */
    public void addOnItemClickListener(@NonNull ItemGameAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView gameName;
        TextView gameDes;
        TextView downloadView;

        /**
         * The child views are looked up once here, so binding does not search the view tree again.
         */
        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_gameImage);
            gameName = itemView.findViewById(R.id.tv_gameName);
            gameDes = itemView.findViewById(R.id.tv_gameDescribe);
            downloadView = itemView.findViewById(R.id.downloadView);
        }
    }
}
