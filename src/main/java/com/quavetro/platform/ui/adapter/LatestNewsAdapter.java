/*
 * Lists CommunityNews items, each as a rounded thumbnail with text, and uses a separate layout for
 * the empty state. A row tap is forwarded to a single registered listener. The thumbnail is the
 * first avatar path appended to the OSS host, or a default icon when there is no avatar. Both
 * cases load through Glide with loading and failure placeholders.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.LatestNewsItemBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.CommunityNews;
import com.quavetro.platform.util.AppUtil;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class LatestNewsAdapter extends BaseEmptyAdapter<CommunityNews> {
  private final Context mContext;
  private OnItemClickListener itemClickListener;

  public LatestNewsAdapter(Context context, List<CommunityNews> list) {
    mContext = context;
    dataList = list;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // View type 0 selects the empty layout and every other type gets a news row; only news rows
    // are filled in during binding.
    if (viewType == 0) {
      ItemEmptyLayoutBinding mBinding = ItemEmptyLayoutBinding.inflate(
        LayoutInflater.from(mContext), parent, false);
      return new BaseEmptyAdapter.EmptyViewHolder(mBinding.getRoot());
    }

    LatestNewsItemBinding mBinding = LatestNewsItemBinding.inflate(
      LayoutInflater.from(mContext), parent, false);
    return new LatestNewsHolder(mBinding.getRoot());
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof LatestNewsHolder) {
      LatestNewsHolder viewHolder = (LatestNewsHolder) holder;
      // The corner radius comes from the dp_12 dimension, which getDimension returns in pixels; it
      // is truncated to int.
      int radius = (int) mContext.getResources().getDimension(R.dimen.dp_12);
      CommunityNews news = dataList.get(position);
      String host = AppUtil.getOssHost();
      // getAvatar must not be null here. An empty list falls through to the default icon, and only
      // the first entry is ever loaded.
      if (!news.getAvatar().isEmpty()) {
        String s = news.getAvatar().get(0);
        RequestBuilder<Drawable> drawableResourceGlideRequest = Glide.with(mContext).load(host + s)
          .placeholder(R.mipmap.icon_game_loading)
          .error(R.mipmap.icon_game_fail);
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image
        // that fills the view.
        drawableResourceGlideRequest.transform(new CenterCrop(), new RoundedCorners(radius)).into(viewHolder.imageView);
      } else {
        RequestBuilder<Drawable> drawableResourceGlideRequest = Glide.with(mContext).load(R.mipmap.icon_game_default)
          .placeholder(R.mipmap.icon_game_loading)
          .error(R.mipmap.icon_game_fail);
        drawableResourceGlideRequest.transform(new CenterCrop(), new RoundedCorners(radius)).into(viewHolder.imageView);
      }
      // Empty or null content hides the title. setText still runs, so a recycled holder drops its
      // old text.
      viewHolder.newsTitle.setVisibility(TextUtils.isEmpty(news.getContent()) ? View.GONE : View.VISIBLE);
      viewHolder.newsTitle.setText(news.getContent());
      // Captures this bind's item, so a recycled holder reports the news it currently shows.
      holder.itemView.setOnClickListener(v -> notifyItemClicked(news, v));
    }
  }

  /**
   * A static entry into the same dispatch a row tap uses, for callers that hold the adapter.
   */
  public static void onNewsItemClicked(LatestNewsAdapter adapter, CommunityNews communityNews, View itemView) {
    adapter.notifyItemClicked(communityNews, itemView);
  }

  private void notifyItemClicked(CommunityNews communityNews, View itemView) {
    if (null != itemClickListener) {
      itemClickListener.onItemClick(communityNews);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(CommunityNews news);
  }

  /**
   * Replaces any earlier listener; only one is held.
   */
  public void addOnItemClickListener(@NonNull OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public static class LatestNewsHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView newsTitle;

    public LatestNewsHolder(@NonNull View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.iv_info);
      newsTitle = itemView.findViewById(R.id.tv_title);
    }
  }
}
