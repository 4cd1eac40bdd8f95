/*
 * Shows pages of games, where each entry of dataList is a list of GameInfo rendered as one page
 * card. Each page holds a vertical nested RecyclerView backed by a new ItemGamesAdapter.
 * onBindViewHolder sizes the card from the screen width and sets its side margins by position:
 * wider outer margins on the first and last pages, narrow gaps between pages. Taps inside a page
 * are relayed through this adapter's single listener, so callers register once here instead of on
 * every inner adapter.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.GameItemLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.util.ScreenUtil;

import java.util.List;

public class ItemGamePageAdapter extends BaseAdapter<List<GameInfo>> {
    private final Context mContext;

    /**
     * Read at tap time by the relay created in onBindViewHolder, so it may be set after pages are
     * bound.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(GameInfo gameInfo);
        void onDownClick(GameInfo gameInfo);
    }

    /**
     * Each inner list becomes the data of one page's ItemGamesAdapter.
     */
    public ItemGamePageAdapter(Context context, List<List<GameInfo>> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GameItemLayoutBinding gameLayoutBinding = GameItemLayoutBinding
                .inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemGamePageHolder(gameLayoutBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemGamePageHolder) {
            float panLeft = mContext.getResources().getDimension(R.dimen.dp_12);
            int panlMain = (int) mContext.getResources().getDimension(R.dimen.dp_24);
            int panlSurplus = (int) mContext.getResources().getDimension(R.dimen.dp_6);
            int panlSurplusTotal = (int) mContext.getResources().getDimension(R.dimen.dp_48);
            ItemGamePageHolder pageHolder = (ItemGamePageHolder) holder;
            // The cast requires item_view to be the root of the inflated page layout, because only
            // the root receives RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) pageHolder.llItemView.getLayoutParams();
            int screenWidth = ScreenUtil.getScreenWidth();
            // Example: on a 1080 px screen where dp_48 resolves to 144 px, each page card is 936
            // px wide.
            layoutParams.width = screenWidth - panlSurplusTotal;
            // With a single page, this first branch wins, so the only page gets the wide left
            // margin and the narrow right one.
            if (position == 0) {
                layoutParams.setMargins(panlMain, 0, panlSurplus, 0);
            } else if (position == dataList.size() - 1) {
                layoutParams.setMargins(panlSurplus, 0, panlMain, 0);
            } else {
                layoutParams.setMargins(panlSurplus, 0, panlSurplus, 0);
            }
            pageHolder.llItemView.setLayoutParams(layoutParams);
            // A new layout manager and inner adapter are created on every bind, so a recycled
            // holder never shows the previous page's games.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            pageHolder.rvGamePage.setLayoutManager(linearLayoutManager);
            List<GameInfo> gameInfos = dataList.get(position);
            ItemGamesAdapter gamesAdapter = new ItemGamesAdapter(mContext, gameInfos);
            pageHolder.rvGamePage.setAdapter(gamesAdapter);
            // The wrapper checks itemClickListener when the tap happens, not when the page is
            // bound.
            gamesAdapter.addOnItemClickListener(new ItemGamesAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(GameInfo gameInfo) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(gameInfo);
                    }
                }

                @Override
                public void onDownClick(GameInfo gameInfo) {
                    if (itemClickListener != null) {
                        itemClickListener.onDownClick(gameInfo);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    public void addOnItemClickListener(@NonNull ItemGamePageAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Holds the nested list and its container, whose layout params are rewritten on each bind.
     */
    public static class ItemGamePageHolder extends RecyclerView.ViewHolder {
        RecyclerView rvGamePage;
        LinearLayout llItemView;

        public ItemGamePageHolder(@NonNull View itemView) {
            super(itemView);
            rvGamePage = itemView.findViewById(R.id.rv_gamePage);
            llItemView = itemView.findViewById(R.id.item_view);
        }
    }
}
