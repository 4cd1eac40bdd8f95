/*
 * Shows a list of LightSmallMode names and forwards a tap on a row to a single registered
 * listener, passing that row's item. Taps go through notifyItemClicked, which does nothing while
 * no listener is set. The static onModeItemClicked enters that same path from outside the adapter.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemSmallModeLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.LightSmallMode;

import java.util.List;

public class ItemSmallModeAdapter extends BaseAdapter<LightSmallMode> {
  private final Context mContext;
  private OnItemClickListener itemClickListener;

  public ItemSmallModeAdapter(Context context, List<LightSmallMode> list) {
    mContext = context;
    dataList = list;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    ItemSmallModeLayoutBinding mBinding = ItemSmallModeLayoutBinding.inflate(
      LayoutInflater.from(mContext), parent, false);
    return new AppViewHolder(mBinding.getRoot());
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof AppViewHolder) {
      AppViewHolder viewHolder = (AppViewHolder) holder;
      LightSmallMode lightSmallMode = dataList.get(position);
      // Row 0 hides its divider, so a line only appears between rows: rows 1 and 2 each show one,
      // and the top row does not.
      viewHolder.viewLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
      viewHolder.tvName.setText(lightSmallMode.getName());

      // The lambda captures this bind's item, so a recycled holder reports the item it now shows,
      // not the one it showed before.
      viewHolder.itemLayout.setOnClickListener(v -> notifyItemClicked(lightSmallMode, v));
    }
  }

  public static void onModeItemClicked(ItemSmallModeAdapter adapter, LightSmallMode lightSmallMode, View v) {
    adapter.notifyItemClicked(lightSmallMode, v);
  }

  private void notifyItemClicked(LightSmallMode lightSmallMode, View v) {
    // The null check lets rows be tapped before any listener is registered without error.
    if (itemClickListener != null) {
      itemClickListener.onItemClick(lightSmallMode);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(LightSmallMode mode);
  }

  /**
   * Replaces any earlier listener; only one is held at a time.
   */
  public void addOnItemClickListener(@NonNull OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }


  public static class AppViewHolder extends RecyclerView.ViewHolder {
    View viewLine;
    TextView tvName;
    ConstraintLayout itemLayout;

    public AppViewHolder(@NonNull View itemView) {
      super(itemView);
      viewLine = itemView.findViewById(R.id.viewLine);
      tvName = itemView.findViewById(R.id.tvName);
      itemLayout = itemView.findViewById(R.id.itemLayout);
    }
  }

}
