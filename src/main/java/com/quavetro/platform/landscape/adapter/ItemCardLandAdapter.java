/*
 * Shows a row of colour cards and lets the user highlight one. Each bound row paints its card with
 * the colour int from dataList, while position 0 instead shows a separate last card that acts as a
 * clear action. A click calls the OnItemClickListener first, and then setBackground() wipes every
 * highlight collected through viewList. After that, a non-zero row re-highlights itself in white
 * and records selectedPosition.
 */
package com.quavetro.platform.landscape.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemCardLandLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class ItemCardLandAdapter extends RecyclerView.Adapter<ItemCardLandAdapter.ViewHolder> {
    private List<Integer> dataList;
    private final Context mContext;
    /**
     * Back cards gathered as rows are bound, so setBackground can clear cards that are not being
     * rebound; each bind appends, so a recycled holder can appear more than once.
     */
    private final List<CardView> viewList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Adapter position of the white card, or NO_POSITION when none is highlighted;
     * onBindViewHolder compares against it so a recycled row gets the right colour.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ItemCardLandAdapter(Context context, List<Integer> list) {
        this.dataList = list;
        this.mContext = context;
    }

    /**
     * Resets the selection and paints every collected back card transparent, skipping null
     * entries.
     */
    private void setBackground() {
        selectedPosition = RecyclerView.NO_POSITION;
        for (CardView cardView : viewList) {
            if (cardView == null) {
                continue;
            }
            cardView.setCardBackgroundColor(mContext.getColor(R.color.transparent));
        }
    }

    public List<Integer> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also keeps onBindViewHolder from being called with
        // it.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the change to show.
     */
    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Integer num = dataList.get(position);
        // Each entry is used directly as an ARGB colour int, e.g. 0xFFFF0000 for opaque red.
        holder.cvTarget.setCardBackgroundColor(num);
        viewList.add(holder.cvTargetBack);
        holder.cvTargetBack.setCardBackgroundColor(position == selectedPosition ? Color.WHITE : mContext.getColor(R.color.transparent));
        // Position 0 is the clear card: it hides the colour card, shows cardLast and never becomes
        // selected.
        if (position == 0) {
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
                setBackground();
            });
            holder.cvTarget.setVisibility(View.GONE);
            holder.cardLast.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Reads the holder's current adapter position rather than the bound one, so
                    // the callback stays correct after items move.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
                // Clearing before setting selectedPosition keeps at most one card white; in the
                // reverse order the new selection would be reset to NO_POSITION.
                setBackground();
                selectedPosition = holder.getAdapterPosition();
                holder.cvTargetBack.setCardBackgroundColor(Color.WHITE);
            });
            holder.cvTarget.setVisibility(View.VISIBLE);
            holder.cardLast.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCardLandLayoutBinding binding = ItemCardLandLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(binding.getRoot());
    }

    /**
     * 设置条目点击监听
     */
    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The click on the position-0 card: the no-argument callback, then every highlight cleared.
     */
    public static void invokeCardClick(ItemCardLandAdapter adapter, View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick();
        }
        adapter.setBackground();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemClick();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvTargetBack, cvTarget, cardLast;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cvTargetBack = itemView.findViewById(R.id.cv_targetBack);
            cvTarget = itemView.findViewById(R.id.cv_target);
            cardLast = itemView.findViewById(R.id.card_Last);
        }
    }
}
