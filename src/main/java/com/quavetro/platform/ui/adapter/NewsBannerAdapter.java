/*
 * Pages through groups of CommunityNews, showing each group as a horizontal inner list that snaps
 * one page at a time and is built by ItemNewsBannerAdapter. Taps on inner items and on a page's
 * more-news text are forwarded to a single registered listener, and nothing happens while no
 * listener is set.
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
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.NewsBannerLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.CommunityNews;

import java.util.List;

public class NewsBannerAdapter extends BaseAdapter<List<CommunityNews>> {
  private final Context mContext;
  private OnItemClickListener itemClickListener;

  public NewsBannerAdapter(Context context, List<List<CommunityNews>> list) {
    mContext = context;
    dataList = list;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    NewsBannerLayoutBinding mBinding = NewsBannerLayoutBinding.inflate(
      LayoutInflater.from(mContext), parent, false);
    return new NewsBannerHolder(mBinding.getRoot());
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof NewsBannerHolder) {
      NewsBannerHolder viewHolder = (NewsBannerHolder) holder;
      // Each outer position holds a whole list, one list per page.
      List<CommunityNews> newsList = dataList.get(position);

      LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
      // The orientation ends up horizontal, even though the manager is built as vertical.
      linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
      viewHolder.rvInfo.setLayoutManager(linearLayoutManager);
      // A new inner adapter and layout manager are made on every bind, so a recycled holder shows
      // only the current group.
      ItemNewsBannerAdapter itemAdapter = new ItemNewsBannerAdapter(mContext, newsList);
      viewHolder.rvInfo.setAdapter(itemAdapter);
      SnapHelper snapHelper = new PagerSnapHelper();
      // attachToRecyclerView throws if a fling listener is already set, and a recycled holder
      // still has one from its previous bind, so it is cleared first.
      viewHolder.rvInfo.setOnFlingListener(null);
      snapHelper.attachToRecyclerView(viewHolder.rvInfo);

      // Inner clicks go through notifyNewsClicked, so they reach whichever listener is set at tap
      // time, not the one set at bind time.
      itemAdapter.addOnItemClickListener(news -> notifyNewsClicked(news));
      viewHolder.moreNews.setOnClickListener(v -> notifyMoreClicked(v));
    }
  }

  public void notifyNewsClicked(CommunityNews news) {
    if (null != itemClickListener) {
      itemClickListener.onItemClick(news);
    }
  }

  private void notifyMoreClicked(View view) {
    if (null != itemClickListener) {
      itemClickListener.onMoreClick();
    }
  }

  /**
   * A static entry into the more-news dispatch, for callers that hold the adapter.
   */
  public static void onBannerMoreClicked(NewsBannerAdapter adapter, View view) {
    adapter.notifyMoreClicked(view);
  }

  public interface OnItemClickListener {
    void onItemClick(CommunityNews communityNews);

    void onMoreClick();
  }

  /**
   * Replaces any earlier listener; only one is held.
   */
  public void addOnItemClickListener(@NonNull OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public static class NewsBannerHolder extends RecyclerView.ViewHolder {
    RecyclerView rvInfo;

    TextView tvTitle, moreNews;

    public NewsBannerHolder(@NonNull View itemView) {
      super(itemView);
      rvInfo = itemView.findViewById(R.id.rv_banner);
      tvTitle = itemView.findViewById(R.id.tv_title);
      moreNews = itemView.findViewById(R.id.moreNews);
    }
  }
}
