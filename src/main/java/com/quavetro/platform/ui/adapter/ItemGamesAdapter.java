/*
 * Binds one page's GameInfo list into rows, or into an empty placeholder row when the view type is
 * 0. ItemGamePageAdapter creates one of these for each page. Game rows load a rounded logo from
 * the OSS host and show a name, a description and a download control. Row taps and download taps
 * pass the bound GameInfo to the single listener, which ItemGamePageAdapter forwards outward. The
 * listener is read at tap time, so it can be registered after binding.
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
import com.quavetro.platform.databinding.ItemGamesLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.util.AppUtil;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ItemGamesAdapter extends BaseEmptyAdapter<GameInfo> {
    /**
     * Used to inflate rows, to read dimensions and as the Glide request scope.
     */
    private final Context mContext;

    /**
     * Null until addOnItemClickListener runs; taps made while it is null are ignored.
     */
    private OnItemClickListener itemClickListener;

    /**
     * The row tap and the download tap each receive the GameInfo that was bound to the row.
     */
    public interface OnItemClickListener {
        void onItemClick(GameInfo gameInfo);

        void onDownClick(GameInfo gameInfo);
    }

    public ItemGamesAdapter(Context context, List<GameInfo> dataList) {
        this.mContext = context;
        // Stores the caller's list reference in the inherited dataList field, so the page's list
        // is shown as-is.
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
        ItemGamesLayoutBinding gameLayoutBinding = ItemGamesLayoutBinding
                .inflate(LayoutInflater.from(mContext), parent, false);
        return new GameViewHolder(gameLayoutBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            // If the entry is null, the holder is not rebound and keeps whatever it showed before
            // it was recycled.
            GameInfo gameInfo = dataList.get(position);
            if (gameInfo != null) {
                String ossHost = AppUtil.getOssHost();
                // The dp_12 dimension is resolved to pixels and truncated to int for the corner
                // radius.
                int radius = (int) mContext.getResources().getDimension(R.dimen.dp_12);
                // The logo path is joined directly to the OSS host. Rounding runs after
                // CenterCrop.
                Glide.with(mContext)
                        .load(ossHost + gameInfo.getLogo())
                        .placeholder(R.mipmap.icon_game_loading)
                        .error(R.mipmap.icon_game_fail)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .into(gameViewHolder.imageView);
                gameViewHolder.gameName.setText(gameInfo.getName());
                gameViewHolder.gameDes.setText(gameInfo.getDescribe());
                // Each lambda captures this bind's gameInfo, so rebinding a recycled row replaces
                // both listeners.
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
     * Only one listener is kept, and a new call replaces the earlier one.
     */
    public void addOnItemClickListener(@NonNull ItemGamesAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView gameName;
        TextView gameDes;
        TextView downloadView;

        /**
         * The child views are found once when the holder is created and then reused on every bind.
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
