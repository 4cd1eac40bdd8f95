/*
 * Shows macro events as rows, each row an icon plus a horizontal nested list of that event's key
 * events, and keeps all horizontal lists scrolled in step. The constructor registers the outer
 * list, and each bind creates a nested adapter, stores it by key code and registers the nested
 * list through initRecyclerView. A horizontal scroll in any registered list records the first
 * visible item and its right edge in firstPos/firstOffset, then scrolls every other horizontal
 * list to match. Lists bound later start from that same offset. refreshLastItem later pushes new
 * key-event lists into the stored nested adapters.
 */
package com.quavetro.platform.original.portrait.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemMacroButtonMoreBinding;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.ui.adapter.ItemMacroEventMoreAdapter;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.util.HashSet;
import java.util.List;

public class OItemButtonMoreAdapter extends BaseAdapter<MacroEvent> {

    private final Context mContext;
    /**
     * Keyed by MacroEvent key code; binding another row with the same key code replaces the entry,
     * so only the latest nested adapter per key code is reachable from refreshLastItem.
     */
    private final ArrayMap<Integer, ItemMacroEventMoreAdapter> itemAdapterCollection = new ArrayMap<>();

    /**
     * Holds every list passed to initRecyclerView, including the outer one; set membership is what
     * stops listeners being attached twice to a recycled nested list.
     */
    public final HashSet<RecyclerView> observerList = new HashSet<>();

    /**
     * firstPos and firstOffset hold the last shared horizontal position (first visible index and
     * its right edge); -1 means no horizontal scroll yet, which disables restoring.
     */
    private int firstPos;
    private int firstOffset;
    /**
     * True only while the propagation loop runs, so any onScrolled delivered during that loop
     * returns at once instead of starting another round.
     */
    private boolean isSyncing;

    private OnItemClickListener clickListener;

    /**
     * The outer list is registered as well; initRecyclerView casts its layout manager, so it must
     * be null or a LinearLayoutManager.
     */
    public OItemButtonMoreAdapter(Context context, List<MacroEvent> dataList, RecyclerView recyclerView) {
        this.firstPos = -1;
        this.firstOffset = -1;
        this.isSyncing = false;
        mContext = context;
        this.dataList = dataList;
        initRecyclerView(recyclerView);
    }

    /**
     * Reached only through a ClickPositionForwarder, which refreshList attaches only when
     * clickListener is set at bind time.
     */
    void notifyItemClick(int position, int position2) {
        clickListener.onItemClick(position, position2);
    }


    /**
     * Every bind builds a fresh layout manager and nested adapter; for a recycled holder the
     * nested list is already in observerList, so initRecyclerView then only restores the shared
     * offset.
     */
    private void refreshList(ItemButtonViewHolder button, MacroEvent macroEvent, int position) {
        button.ivKeyIcon.setImageResource(macroEvent.getImageInt());
        button.mStockRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ItemMacroEventMoreAdapter mAdapter = new ItemMacroEventMoreAdapter(mContext, macroEvent.getKeyEvents());
        button.mStockRecyclerView.setAdapter(mAdapter);
        if (clickListener != null) {
            mAdapter.setOnItemClickListener(new ClickPositionForwarder(this, position));
        }

        itemAdapterCollection.put(macroEvent.getKeyCode(), mAdapter);
        // Must follow setLayoutManager, because initRecyclerView reads the manager to restore the
        // shared offset.
        initRecyclerView(button.mStockRecyclerView);
    }


    @SuppressLint("ClickableViewAccessibility")
    public void initRecyclerView(RecyclerView rv) {
        rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        // The next item is placed where the old first item ended: firstPos 3 with right edge 40
        // puts item 4 at offset 40, reproducing the same scroll.
        if (firstPos >= 0 && firstOffset >= 0) {
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(firstPos + 1, firstOffset);
            }
        }

        // add returns false for an already registered view, so listeners are attached at most once
        // per view.
        if (!observerList.add(rv)) {
            return;
        }
        rv.setOnTouchListener((v, event) -> {
            // Any finger down stops scrolling in every registered list, so a fling in one list
            // does not keep moving the others; returning false lets the touch proceed normally.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    for (RecyclerView r : observerList) {
                        r.stopScroll();
                    }
                default:
            }
            return false;
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSyncing) {
                    return;
                }
                // Only mainly horizontal motion propagates, e.g. dx 12, dy 3 does and dx 2, dy 9
                // does not, so vertical scrolling of the outer list is ignored.
                if (Math.abs(dx) > Math.abs(dy)) {
                    isSyncing = true;
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (manager == null) {
                        isSyncing = false;
                        return;
                    }

                    int firstViewPos = manager.findFirstVisibleItemPosition();
                    View firstView = manager.getChildAt(0);
                    if (firstView == null) {
                        isSyncing = false;
                        return;
                    }
                    // Decorated right includes item decoration insets, and it is the same start
                    // offset that initRecyclerView restores from.
                    int firstViewRight = manager.getDecoratedRight(firstView);
                    // The source list is in the set too and receives the same scroll call.
                    for (RecyclerView r : observerList) {
                        LinearLayoutManager manager1 = (LinearLayoutManager) r.getLayoutManager();
                        // Non-horizontal managers, such as a vertical outer list, are skipped.
                        if (manager1 == null || manager1.getOrientation() != LinearLayoutManager.HORIZONTAL) {
                            continue;
                        }
                        // Storing the position here lets nested lists bound later start at the
                        // same offset.
                        firstPos = firstViewPos;
                        firstOffset = firstViewRight;
                        manager1.scrollToPositionWithOffset(firstPos + 1, firstViewRight);
                    }
                    isSyncing = false;
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMacroButtonMoreBinding binding = ItemMacroButtonMoreBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemButtonViewHolder(binding.getRoot());
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemButtonViewHolder) {
            ItemButtonViewHolder viewHolder = (ItemButtonViewHolder) holder;
            refreshList(viewHolder, dataList.get(position), position);
        }
    }


    @Override
    public void refreshAdapterData(List<MacroEvent> data) {
        super.refreshAdapterData(data);
    }

    /**
     * Status 1 signals an insertion at pos+1 and any other status a removal at pos, applied to
     * every stored nested adapter; e.g. status 1, pos 2 inserts at index 3. Does nothing before
     * any row is bound.
     */
    public void refreshLastItem(List<MacroEvent> data, int pos, int status) {
        if (itemAdapterCollection.isEmpty()) {
            return;
        }
        // Only nested adapters are notified; the outer list is not told that dataList changed.
        dataList = data;
        for (MacroEvent macroEvent : data) {
            if (macroEvent == null) {
                continue;
            }

            // Null events and key codes without a stored nested adapter are skipped.
            ItemMacroEventMoreAdapter adapter = itemAdapterCollection.get(macroEvent.getKeyCode());
            if (adapter == null) {
                continue;
            }

            adapter.setDataList(macroEvent.getKeyEvents());
            if (status == 1) {
                adapter.notifyItemInserted(pos + 1);
            } else {
                adapter.notifyItemRemoved(pos);
            }
        }
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * position1 is the outer row index and position2 the index inside that row's nested list.
         */
        void onItemClick(int position1, int position2);
    }


    public static class ItemButtonViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivKeyIcon;

        public RecyclerView mStockRecyclerView;

        public ItemButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            ivKeyIcon = itemView.findViewById(R.id.iv_keyIcon);
            mStockRecyclerView = itemView.findViewById(R.id.stockRecyclerView);
        }

    }
}
