/*
 * Shows a numbered list of KeepEvent rows, each with a keep time and an interval time, and passes
 * taps on either time or on the more button to one registered OnItemClickListener along with the
 * row position. A full bind fills in the text and attaches new click listeners that carry the
 * adapter and the bound position. The static dispatch methods forward into private handlers, which
 * do nothing while no listener is set. Each bound holder is recorded in timeViewHolders so callers
 * can reach the row views. After list changes, rows are renumbered by a partial bind with the
 * "index" payload instead of a full rebind.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemMacroTimeMoreLandBinding;
import com.quavetro.platform.event.KeepEvent;
import com.quavetro.platform.original.portrait.view.MultiTargetClickListener;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ItemMacroTimeMoreLandAdapter extends BaseAdapter<KeepEvent> {

    /**
     * Used only to obtain the LayoutInflater for new rows.
     */
    private final Context mContext;
    private OnItemClickListener itemClickListener;
    /**
     * A holder is added on its first full bind and is not removed anywhere here. Because
     * RecyclerView recycles holders, this holds every holder bound so far rather than one per
     * event, and an entry may currently show any position.
     */
    private final List<ItemMacroTimeViewHolder> timeViewHolders = new ArrayList<>();

    public ItemMacroTimeMoreLandAdapter(Context context, List<KeepEvent> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ItemMacroTimeMoreLandBinding binding = ItemMacroTimeMoreLandBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new ItemMacroTimeViewHolder(binding.getRoot());
    }

    /**
     * A partial bind with payload "index" rewrites the 1-based row number and the click listener
     * positions, so rows can be renumbered without rebinding the times. Only the first payload is
     * read, and any other payload changes nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads the call defers to the superclass for a normal full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            String payload = payloads.get(0).toString();
            if (payload.equals("index") && holder instanceof ItemMacroTimeViewHolder) {
                ItemMacroTimeViewHolder moreHolder = (ItemMacroTimeViewHolder) holder;
                moreHolder.tvIndex.setText(String.valueOf(position + 1));
                bindClickListeners(moreHolder, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemMacroTimeViewHolder) {
            ItemMacroTimeViewHolder itemViewHolder = (ItemMacroTimeViewHolder) holder;
            // The position indexes dataList directly, so the list must hold at least position + 1
            // events. The shown number is position plus one, so position 0 reads "1".
            KeepEvent event = dataList.get(position);
            itemViewHolder.tvIndex.setText(String.valueOf(position + 1));
            itemViewHolder.keepTime.setText(timeFormat(event.getKeepTime()));
            itemViewHolder.intervalTime.setText(timeFormat(event.getIntervalTime()));

            // The contains check stops a rebound or recycled holder from being recorded twice.
            if (!timeViewHolders.contains(itemViewHolder)) {
                timeViewHolders.add(itemViewHolder);
            }

            // The listeners capture the position at bind time. The "index" payload path updates
            // the text and replaces these listeners with the new position.
            bindClickListeners(itemViewHolder, position);
        }
    }

    /**
     * Builds all three listeners again on each call so that each one holds the given position. The
     * keep-time and interval-time layouts use the same listener class with different last
     * arguments.
     */
    private void bindClickListeners(ItemMacroTimeViewHolder itemViewHolder, int position) {
        itemViewHolder.keepTimeLayout.setOnClickListener(new MacroTimeMoreLandClickListener(this, position, 0));
        itemViewHolder.intervalTimeLayout.setOnClickListener(new MacroTimeMoreLandClickListener(this, position, 1));
        itemViewHolder.btnMore.setOnClickListener(new MultiTargetClickListener(this, itemViewHolder, position, 6));
    }

    // Entry points used by the click listener classes.
    public static void dispatchKeepTimeClick(ItemMacroTimeMoreLandAdapter adapter, int position, View view) {
        // These static methods only forward to the private handlers, so the handlers can be
        // reached from classes outside this adapter.
        adapter.keepTimeClick(position, view);
    }

    public static void dispatchMoreClick(ItemMacroTimeMoreLandAdapter adapter, ItemMacroTimeViewHolder itemViewHolder, int position, View view) {
        adapter.moreClick(itemViewHolder, position, view);
    }

    public static void dispatchIntervalTimeClick(ItemMacroTimeMoreLandAdapter adapter, int position, View view) {
        adapter.intervalTimeClick(position, view);
    }

    /**
     * The null check drops taps that happen before addOnItemClickListener has been called.
     */
    private void intervalTimeClick(int position, View view) {
        if (null != this.itemClickListener) {
            itemClickListener.onItemClickIntervalTime(position);
        }
    }

    private void keepTimeClick(int position, View view) {
        if (null != this.itemClickListener) {
            itemClickListener.onItemClickKeepTime(position);
        }
    }

    /**
     * The view passed to the listener is always the holder's btnMore, not the view argument, so
     * the callback can anchor its UI to the button.
     */
    private void moreClick(ItemMacroTimeViewHolder itemViewHolder, int position, View view) {
        if (null != this.itemClickListener) {
            itemClickListener.onItemClickMore(itemViewHolder.btnMore, position);
        }
    }

    public static void onMoreClick(ItemMacroTimeMoreLandAdapter adapter, ItemMacroTimeViewHolder holder, int position, View view) {
        // Forwards exactly as dispatchMoreClick does.
        adapter.moreClick(holder, position, view);
    }

    /**
     * Values below 1000 are shown as they are with "ms", so 999 gives "999ms" and negative values
     * also take this branch. From 1000 up, the value is divided by 1000 and shown with at most one
     * decimal and no trailing zero, so 2000 gives "2s" and 1500 gives "1.5s".
     */
    private String timeFormat(int time) {
        String timeLabel;
        if (time < 1000) {
            timeLabel = time + "ms";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            // DecimalFormat rounds half-even by default, so 1250 becomes 1.25 and formats as
            // "1.2". The decimal separator follows the default locale.
            String result = decimalFormat.format(time / 1000.0F);
            timeLabel = result + "s";
        }
        return timeLabel;
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Returns the live list itself, so a caller that changes it changes the adapter's record.
     */
    public List<ItemMacroTimeViewHolder> getTimeViewHolders() {
        return timeViewHolders;
    }

    /**
     * Looks up the row views once when the holder is created. A missing id in the inflated layout
     * would leave that field null.
     */
    public static class ItemMacroTimeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout keepTimeLayout, intervalTimeLayout;
        ImageView btnMore;
        TextView tvIndex, keepTime, intervalTime;

        public ItemMacroTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            keepTimeLayout = itemView.findViewById(R.id.keepTimeLayout);
            intervalTimeLayout = itemView.findViewById(R.id.intervalTimeLayout);
            tvIndex = itemView.findViewById(R.id.tv_index);
            keepTime = itemView.findViewById(R.id.tv_keep_time);
            intervalTime = itemView.findViewById(R.id.tv_interval_time);
            btnMore = itemView.findViewById(R.id.btnMore);
        }

    }

    /**
     * The positions passed here are the ones captured when the row was last bound or renumbered,
     * not positions read at tap time.
     */
    public interface OnItemClickListener {
        void onItemClickKeepTime(int pos);

        void onItemClickIntervalTime(int pos);

        void onItemClickMore(View view, int pos);
    }

}
