/*
 * Binds an outer RecyclerView in which each row holds a list of CloudPlatformData and shows it as
 * a horizontal nested list through ItemCloudPlatformAdapter. Taps on a nested item and on a row's
 * more button both go to the one OnItemClickListener set by addOnItemClickListener, and nothing is
 * sent while none is set. Every row gets the same cloud title and a hidden divider.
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
import com.quavetro.platform.databinding.GamePageItemLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.CloudPlatformData;

import java.util.List;

public class CloudPageAdapter extends BaseAdapter<List<CloudPlatformData>> {
    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public CloudPageAdapter(Context context, List<List<CloudPlatformData>> info) {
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
        // Each bind builds a new horizontal LinearLayoutManager and a new ItemCloudPlatformAdapter
        // for the row's list, so a recycled holder never keeps the previous row's items or click
        // wiring.
        if (holder instanceof GamePageViewHolder) {
            GamePageViewHolder viewHolder = ((GamePageViewHolder) holder);
            List<CloudPlatformData> topPlay = dataList.get(position);
            viewHolder.tvTitle.setText(mContext.getString(R.string.games_cloud_title));

            // INVISIBLE rather than GONE keeps the divider's space in the row layout.
            viewHolder.divider.setVisibility(View.INVISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.rvInfo.setLayoutManager(linearLayoutManager);

            ItemCloudPlatformAdapter itemPlayAdapter = new ItemCloudPlatformAdapter(mContext,topPlay);
            viewHolder.rvInfo.setAdapter(itemPlayAdapter);
            // Nested clicks go through dispatchItemCloudClick, which reads the listener at click
            // time, so a listener registered after binding still receives them.
            itemPlayAdapter.addOnItemClickListener(data -> {
                dispatchItemCloudClick(data);
            });
            viewHolder.moreNews.setOnClickListener(view -> dispatchMoreCloudClick(view));
        }
    }


    private void dispatchMoreCloudClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onMoreCloudClick();
        }
    }

    /**
     * Static entry point to the private dispatch, with the same result as tapping a row's more
     * button.
     */
    public static void handleMoreClick(CloudPageAdapter adapter, View view) {
        adapter.dispatchMoreCloudClick(view);
    }

    public void dispatchItemCloudClick(CloudPlatformData cloudData){
        if (itemClickListener!= null){
            itemClickListener.onItemCloudClick(cloudData);
        }
    }

    /**
     * Replaces any earlier listener; only one is held.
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
     * Receives both kinds of click from every row. onMoreCloudClick carries no row data, so the
     * receiver cannot tell which row's button was tapped.
     */
    public interface OnItemClickListener {
        void onMoreCloudClick();
        void onItemCloudClick(CloudPlatformData cloudData);
    }

}
