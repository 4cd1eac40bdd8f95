/*
 * Shows a list of macro key rows, each with a key icon and a horizontal nested list of that key's
 * events, and keeps all registered lists at one shared horizontal scroll position. The constructor
 * registers the RecyclerView passed in through initRecyclerView, and each bind registers that
 * row's inner list the same way, so every list ends up in observerList with one scroll listener. A
 * mostly horizontal scroll on any registered list stores its first visible position and the right
 * edge of its first child in firstPos and firstOffset, then replays them on every registered list.
 * Lists bound later start at that stored spot. refreshLastItem pushes inserted or removed events
 * into the row adapters, which it finds by key code in itemAdapterCollection.
 */
package com.quavetro.platform.ui.adapter;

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
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.util.HashSet;
import java.util.List;

public class ItemButtonMoreAdapter extends BaseAdapter<MacroEvent> {

    /**
     * Row adapters keyed by the row's key code, filled only in refreshList. refreshLastItem finds
     * nothing until rows are bound. Two rows with the same key code share one slot, and the later
     * bind wins.
     */
    private final ArrayMap<Integer, ItemMacroEventMoreAdapter> itemAdapterCollection = new ArrayMap();
    private final Context mContext;
    /**
     * HashSet membership decides whether initRecyclerView attaches a scroll listener, so each list
     * gets at most one, however often it is re-registered.
     */
    public final HashSet<RecyclerView> observerList = new HashSet<>();
    private OnItemClickListener clickListener;

    /**
     * Holds the last synced first-visible position and right-edge offset. A value of -1 means no
     * horizontal sync has happened yet, so newly registered lists are not moved.
     */
    private int firstPos = -1;
    private int firstOffset = -1;
    /**
     * Set while the sync loop runs, so any onScrolled reached during that loop returns at once
     * instead of starting another sync.
     */
    private boolean isSyncing = false;

    public ItemButtonMoreAdapter(Context context, List<MacroEvent> koinGameList, RecyclerView recyclerView) {
        this.mContext = context;
        this.dataList = koinGameList;
        initRecyclerView(recyclerView);
    }

    public static class ItemButtonViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mStockRecyclerView;
        public ImageView ivKeyIcon;

        public ItemButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            ivKeyIcon = itemView.findViewById(R.id.iv_keyIcon);
            mStockRecyclerView = itemView.findViewById(R.id.stockRecyclerView);
        }
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int parentPosition, int childPosition);
    }

    /**
     * ACTION_DOWN falls through to ACTION_POINTER_DOWN, so a first or an extra finger stops the
     * fling on every registered list at once. Returning false lets the touched list still handle
     * the event normally.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下的时候禁用惯性的第一步
            case MotionEvent.ACTION_POINTER_DOWN:
                // 手指按下的时候禁用惯性的第二步
                for (RecyclerView WTF : observerList) {
                    WTF.stopScroll();
                }
                break;
        }
        return false;
    }

    /**
     * Reports the row position captured at bind time together with the tapped event index inside
     * that row.
     */
    private void notifyItemClick(int position, int itemPos) {
        clickListener.onItemClick(position, itemPos);
    }

    /**
     * Each bind creates a fresh horizontal LinearLayoutManager and ItemMacroEventMoreAdapter and
     * replaces the map entry for this key code. The click bridge is wired only if a listener
     * already exists, so setClickListener affects only rows bound after it.
     */
    private void refreshList(ItemButtonViewHolder holder,MacroEvent bean, int pos) {
        AdaptableManager.setImageView(mContext,holder.ivKeyIcon,bean.getKeyValue());
        holder.mStockRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        ItemMacroEventMoreAdapter adapter = new ItemMacroEventMoreAdapter(mContext, bean.getKeyEvents());
        holder.mStockRecyclerView.setAdapter(adapter);
        if (clickListener != null) {
            adapter.setOnItemClickListener((itemPos) -> notifyItemClick(pos, itemPos));
        }
        itemAdapterCollection.put(bean.getKeyCode(), adapter);
        // Must come after setLayoutManager above, because initRecyclerView reads the layout
        // manager to restore the shared position. A recycled holder's list is already in
        // observerList, so only its position and touch listener are refreshed.
        initRecyclerView(holder.mStockRecyclerView);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager;
        recyclerView.setHasFixedSize(true);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Restores only after a sync has stored both values. For example, firstPos 2 and
        // firstOffset 40 place item 3's start 40 px in, which is where item 2's right edge sat in
        // the list that scrolled.
        if (firstPos >= 0 && firstOffset >= 0 && layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(firstPos + 1, firstOffset);
        }
        boolean added = observerList.add(recyclerView);
        // The touch listener is reset on every call, while the scroll listener below is added only
        // when the list is new to the set.
        recyclerView.setOnTouchListener((view, event) -> handleTouch(view, event));
        if (!added) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSyncing) {
                    return;
                }
                // keep every registered row at the same horizontal scroll position
                if (Math.abs(dx) > Math.abs(dy)) {
                    isSyncing = true;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstPos = layoutManager.findFirstVisibleItemPosition();
                        View childAt = layoutManager.getChildAt(0);
                        if (childAt != null) {
                            // The first child's right edge is where the next item begins.
                            // Replaying firstPos + 1 at this offset puts the other lists at the
                            // same scroll position.
                            int offset = layoutManager.getDecoratedRight(childAt);
                            for (RecyclerView WTF : observerList) {
                                LinearLayoutManager llm = (LinearLayoutManager) WTF.getLayoutManager();
                                if (llm != null) {
                                    // Stored inside the loop, so these values change only if at
                                    // least one registered list has a layout manager.
                                    ItemButtonMoreAdapter.this.firstPos = firstPos;
                                    ItemButtonMoreAdapter.this.firstOffset = offset;
                                    // The loop also covers the list that fired this callback,
                                    // since it is in observerList too.
                                    llm.scrollToPositionWithOffset(firstPos + 1, offset);
                                }
                            }
                        }
                    }
                    isSyncing = false;
                }
            }
        });
    }

    @Override
    public void refreshAdapterData(List<MacroEvent> data) {
        super.refreshAdapterData(data);
    }

    /**
     * Replaces dataList and updates every bound row whose key code has an adapter, using the same
     * event index in every row. It returns before touching dataList when no row has been bound
     * yet.
     */
    public void refreshLastItem(List<MacroEvent> data, int event, int action) {
        if (itemAdapterCollection.isEmpty()) {
            return;
        }
        this.dataList = data;
        for (MacroEvent bean : dataList) {
            if (bean == null) {
                continue;
            }
            ItemMacroEventMoreAdapter adapter = itemAdapterCollection.get(bean.getKeyCode());
            if (adapter == null) {
                continue;
            }
            adapter.setDataList(bean.getKeyEvents());
            // Action 1 reports an insert at event + 1. Any other action reports a removal at event
            // itself.
            if (action == 1) {
                adapter.notifyItemInserted(event + 1);
            } else {
                adapter.notifyItemRemoved(event);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemButtonViewHolder) {
            // onCreateViewHolder here only creates ItemButtonViewHolder, so the instanceof check
            // matches those rows.
            MacroEvent bean = dataList.get(position);
            refreshList((ItemButtonViewHolder) holder,bean, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row inflates the macro button layout.
        ItemMacroButtonMoreBinding ivb = ItemMacroButtonMoreBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemButtonViewHolder(ivb.getRoot());
    }
}
