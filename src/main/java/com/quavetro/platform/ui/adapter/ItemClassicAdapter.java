/*
 * Lists game categories, each with a title, a "more" link and a vertical nested list of its games
 * built by ItemGameAdapter. View type 0 inflates an empty placeholder, and any other type inflates
 * a category row. Game and download taps from every nested list are forwarded to this adapter's
 * single listener. "More" taps report the category's adapter position.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemClassicLayoutBinding;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.ClassicGame;
import com.quavetro.platform.ui.model.GameInfo;

import java.util.List;

public class ItemClassicAdapter extends BaseEmptyAdapter<ClassicGame> {
    /**
     * There is one listener slot, and addOnItemClickListener replaces it. The nested bridges read
     * it at tap time, so a listener set after binding is still used.
     */
    private OnItemClickListener itemClickListener;
    private final Context mContext;

    public ItemClassicAdapter(Context context, List<ClassicGame> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    // 添加点击事件回调接口
    public interface OnItemClickListener {
        /**
         * Called when a game entry in a nested list is tapped.
         */
        void onItemClick(GameInfo gameInfo);

        /**
         * Called when a game's download control in a nested list is tapped.
         */
        void onDownClick(GameInfo gameInfo);

        /**
         * Called with the category's adapter position when its "more" link is tapped.
         */
        void onMoreClick(int position);
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class ClassicViewHolder extends RecyclerView.ViewHolder {
        TextView classicName;
        TextView classicMore;
        RecyclerView gameRecycler;

        public ClassicViewHolder(@NonNull View itemView) {
            super(itemView);
            classicName = itemView.findViewById(R.id.classicName);
            classicMore = itemView.findViewById(R.id.moreClassic);
            gameRecycler = itemView.findViewById(R.id.gameRecycler);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassicViewHolder) {
            ClassicViewHolder holder_ = (ClassicViewHolder) holder;
            ClassicGame bean = dataList.get(position);
            // A null category leaves the row untouched, so a recycled holder keeps whatever it
            // showed before.
            if (bean != null) {
                holder_.classicName.setText(bean.getName());

                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                holder_.gameRecycler.setLayoutManager(layoutManager);

                List<GameInfo> gameList = bean.getGames();
                // A new nested adapter and layout manager are built on every bind of the row.
                ItemGameAdapter gameAdapter = new ItemGameAdapter(mContext, gameList);
                holder_.gameRecycler.setAdapter(gameAdapter);
                // Bridges the nested adapter's callbacks to this adapter's listener. Each callback
                // checks for null on every tap.
                gameAdapter.addOnItemClickListener(new ItemGameAdapter.OnItemClickListener() {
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

                // The holder is passed rather than the position, so the position is looked up when
                // the tap happens.
                holder_.classicMore.setOnClickListener(v -> onMoreClicked(holder_, v));
            }
        }

    }

    public static void handleMoreClick(ItemClassicAdapter adapter, ClassicViewHolder holder, View v) {
        adapter.onMoreClicked(holder, v);
    }

    /**
     * getAdapterPosition can be NO_POSITION (-1) while the row is being removed, and that value is
     * passed through as is.
     */
    private void onMoreClicked(ClassicViewHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onMoreClick(holder.getAdapterPosition());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Type 0 is the empty-state placeholder; every other type is a category row.
        if (type == 0) {
            ItemEmptyLayoutBinding ivb = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new EmptyViewHolder(ivb.getRoot());
        } else {
            ItemClassicLayoutBinding ivb = ItemClassicLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new ClassicViewHolder(ivb.getRoot());
        }
    }
}
