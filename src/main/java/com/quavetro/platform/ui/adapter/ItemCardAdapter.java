/*
 * Shows a row of color cards from a list of color ints. Position 0 is a back card; every other
 * position shows its color, and a white frame marks the selected card. Each bind records the frame
 * CardView in viewList, so a click can clear every frame before one is highlighted. Card taps
 * report their adapter position to the listener, and the back card calls the no-argument callback
 * and clears the selection.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemCardLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class ItemCardAdapter extends RecyclerView.Adapter {

    /**
     * Frames are gathered at bind time, and setBackground makes each one transparent.
     */
    private final List<CardView> viewList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * NO_POSITION means nothing is selected. Binding compares against this to choose a white or a
     * transparent frame.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private final Context mContext;
    private List<Integer> dataList;

    // 添加点击事件回调接口
    public interface OnItemClickListener {
        /**
         * Called with the adapter position of a tapped color card.
         */
        void onItemClick(int position);

        /**
         * Called when the back card is tapped.
         */
        void onItemClick();
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ItemCardAdapter(Context context, List<Integer> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvTarget;
        CardView cvTargetBack;
        CardView cardLast;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cvTargetBack = itemView.findViewById(R.id.cv_targetBack);
            cvTarget = itemView.findViewById(R.id.cv_target);
            cardLast = itemView.findViewById(R.id.card_Last);
        }
    }

    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public List<Integer> getDataList() {
        return this.dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Forwards to the typed overload. The cast holds because onCreateViewHolder only creates
        // ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Integer bean = dataList.get(position);
        // Each data entry is used directly as an ARGB color int for the card.
        holder.cvTarget.setCardBackgroundColor(bean);
        holder.cvTargetBack.setCardBackgroundColor(position == selectedPosition
                ? Color.WHITE : mContext.getColor(R.color.transparent));
        viewList.add(holder.cvTargetBack);
        // Position 0 hides the color card, shows cardLast and gets the back-click handler instead
        // of the selection handler.
        if (position == 0) {
            holder.itemView.setOnClickListener(this::onBackClick);
            holder.cvTarget.setVisibility(View.GONE);
            holder.cardLast.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setOnClickListener(v -> onCardClick(holder, v));
            holder.cvTarget.setVisibility(View.VISIBLE);
            holder.cardLast.setVisibility(View.GONE);
        }
    }

    public static void handleCardClick(ItemCardAdapter adapter, ViewHolder holder, View v) {
        adapter.onCardClick(holder, v);
    }

    /**
     * The listener is told first. Then every frame is cleared before this one turns white, because
     * clearing afterwards would also blank the new highlight. The position is read at tap time, so
     * it reflects moves since the bind.
     */
    private void onCardClick(ViewHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }
        setBackground();
        selectedPosition = holder.getAdapterPosition();
        holder.cvTargetBack.setCardBackgroundColor(Color.WHITE);
    }

    public static void handleBackClick(ItemCardAdapter adapter, View v) {
        adapter.onBackClick(v);
    }

    private void onBackClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick();
        }
        // The selection is reset before clearing, so rebinds also draw transparent frames.
        selectedPosition = RecyclerView.NO_POSITION;
        setBackground();
    }

    private void setBackground() {
        for (CardView card : viewList) {
            if (card == null) {
                continue;
            }
            card.setCardBackgroundColor(mContext.getColor(R.color.transparent));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCardLayoutBinding ivb = ItemCardLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(ivb.getRoot());
    }
}
