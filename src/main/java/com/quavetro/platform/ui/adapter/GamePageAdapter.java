/*
 * Binds an outer RecyclerView whose rows each take a HomeGameInfo and show its nested GameInfo
 * lists as a horizontal, snapping list through ItemGamePageAdapter. The nested adapter's item and
 * down clicks and the row's more button are all forwarded to the one OnItemClickListener held
 * here, and are dropped while none is set. Every row shows the same games title.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.GamePageItemLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.ui.model.HomeGameInfo;

import java.util.List;

public class GamePageAdapter extends BaseAdapter<HomeGameInfo> {
    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public GamePageAdapter(Context context, List<HomeGameInfo> info) {
        this.mContext = context;
        this.dataList = info;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GamePageItemLayoutBinding binding = GamePageItemLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new GamePageViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GamePageViewHolder) {
            GamePageViewHolder viewHolder = ((GamePageViewHolder) holder);
            // The row's whole list of lists is handed to ItemGamePageAdapter as one data set.
            List<List<GameInfo>> topPlay = dataList.get(position).getList();
            viewHolder.tvTitle.setText(mContext.getString(R.string.games_title));
            // A new layout manager and nested adapter are created on every bind, so a recycled
            // holder shows only the current row's games.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.rvInfo.setLayoutManager(linearLayoutManager);

            ItemGamePageAdapter itemPlayAdapter = new ItemGamePageAdapter(mContext,topPlay);
            viewHolder.rvInfo.setAdapter(itemPlayAdapter);
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            // attachToRecyclerView throws IllegalStateException when an OnFlingListener is already
            // set. A recycled holder still carries the snap helper from its previous bind, so the
            // old listener is cleared first.
            viewHolder.rvInfo.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(viewHolder.rvInfo);
            // Maps onItemClick to onItemGameClick and onDownClick to onItemGetGameClick.
            // itemClickListener is read when the tap happens, so a listener registered after
            // binding still gets the events.
            itemPlayAdapter.addOnItemClickListener(new ItemGamePageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(GameInfo gameInfo) {
                    if (itemClickListener != null){
                        itemClickListener.onItemGameClick(gameInfo);
                    }
                }

                @Override
                public void onDownClick(GameInfo gameInfo) {
                    if (itemClickListener != null){
                        itemClickListener.onItemGetGameClick(gameInfo);
                    }
                }
            });
            viewHolder.moreNews.setOnClickListener(view ->dispatchMoreGameClick(view));
        }
    }


    private void dispatchMoreGameClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onMoreGameClick();
        }
    }

    /**
     * Static entry point to the private dispatch, with the same effect as tapping a row's more
     * button.
     */
    public static void handleMoreClick(GamePageAdapter adapter, View view) {
        adapter.dispatchMoreGameClick(view);
    }

    /**
     * Overwrites any earlier listener; a single one is kept.
     */
    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class GamePageViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvInfo;
        TextView tvTitle;
        TextView moreNews;
        View divider;

        public GamePageViewHolder(@NonNull View itemView) {
            super(itemView); // 必须调用父类构造方法
            rvInfo = itemView.findViewById(R.id.rv_game);
            tvTitle = itemView.findViewById(R.id.tv_title);
            moreNews = itemView.findViewById(R.id.moreNews);
            divider = itemView.findViewById(R.id.v1);
        }
    }

    /**
     * onMoreGameClick passes no row data, so the receiver cannot tell which row's button was
     * tapped.
     */
    public interface OnItemClickListener {
        void onItemGameClick(GameInfo info);
        void onItemGetGameClick(GameInfo info);
        void onMoreGameClick();
    }

}
