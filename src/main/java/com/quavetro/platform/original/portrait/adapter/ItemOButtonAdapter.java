/*
 * Binds a list of MacroEvent rows, each showing an icon plus a horizontal inner list of its key
 * events driven by a nested ItemOEventAdapter. Binding a row builds a fresh inner adapter and
 * stores it by the macro's key code, so refreshLastItem can later swap in new event lists without
 * rebinding. Binding also records the holder, so horizontal scrolling in any row is copied to
 * every other recorded row. Inner clicks reach the listener as the pair (outer row position, inner
 * action position), and addOnClickItemListener must be called before rows are bound because
 * binding only wires inner clicks when a listener is already set.
 */
package com.quavetro.platform.original.portrait.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemMacroButtonBinding;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.view.CustomizeScrollView;

import java.util.ArrayList;
import java.util.List;

public class ItemOButtonAdapter extends BaseAdapter<MacroEvent> {

    private OnClickItemListener clickItemListener;
    /**
     * Inner adapters keyed by MacroEvent key code; a later bind with the same key code replaces
     * the earlier entry, so only the last bound adapter for a key code is reachable from
     * refreshLastItem.
     */
    private final ArrayMap<Integer, ItemOEventAdapter> itemAdapterCollection = new ArrayMap<>();
    /**
     * Holders bound since the last refreshAdapterData, used as the set of rows scrolled in step;
     * the contains() check keeps each holder listed once even when it is rebound.
     */
    private final List<ButtonViewHolder> recyclerViewHolder = new ArrayList<>();
    private final Context mContext;
    /**
     * Last horizontal offset passed to scrollListener; it is only updated while a scroll listener
     * is set.
     */
    private int offsetX;
    private OnButtonScrollListener scrollListener;

    public ItemOButtonAdapter(List<MacroEvent> data, Context context) {
        this.dataList = data;
        this.mContext = context;
    }

    /**
     * Calls clickItemListener directly, so a listener must have been set before any inner click
     * arrives.
     */
    static void notifyClickItem(ItemOButtonAdapter adapter, int buttonPosition, int actionPosition) {
        adapter.notifyClickItem(buttonPosition, actionPosition);
    }

    private void notifyClickItem(int buttonPosition, int actionPosition) {
        clickItemListener.onClickItem(buttonPosition, actionPosition);
    }

    /**
     * Rebuilds the row on every bind: a new LinearLayoutManager and a new ItemOEventAdapter are
     * attached each time, so inner list state from an earlier bind of this holder is not kept. The
     * positionButton captured by the inner click lambda is the position at bind time.
     */
    private void refreshList(ButtonViewHolder viewHolder, MacroEvent macroEvent, int positionButton) {
        viewHolder.stockIcon.setImageResource(macroEvent.getImageInt());
        viewHolder.mStockRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Turns off nested scrolling on the inner list so its scrolls are not passed up to
        // nested-scrolling parents.
        viewHolder.mStockRecyclerView.setNestedScrollingEnabled(false);
        ItemOEventAdapter itemEventAdapter = new ItemOEventAdapter(macroEvent.getKeyEvents(), mContext);
        viewHolder.mStockRecyclerView.setAdapter(itemEventAdapter);
        if (clickItemListener != null) {
            itemEventAdapter.addOnClickItemListener(actionPosition -> notifyClickItem(positionButton, actionPosition));
        }
        itemAdapterCollection.put(macroEvent.getKeyCode(), itemEventAdapter);
        if(!recyclerViewHolder.contains(viewHolder)){
            recyclerViewHolder.add(viewHolder);
       }
        // keep all rows scrolled to the same horizontal offset
        viewHolder.mStockScrollView.setViewListener((scrollX1,scrollY1,oldY,oldY2)-> {
            // Each scroll in this row pushes its x offset to every other recorded holder, e.g.
            // dragging row 2 to x=120 calls scrollTo(120, 0) on rows 1 and 3. The source row is
            // skipped so it does not scroll itself again, and the vertical offset is always forced
            // to 0.
            for (ButtonViewHolder holder : recyclerViewHolder) {
                if(viewHolder!=holder){
                    holder.mStockScrollView.scrollTo(scrollX1, 0);
                }
            }
            if(this.scrollListener!=null){
                OnButtonScrollListener scrollListener = this.scrollListener;
                scrollListener.scrollTo(scrollX1,scrollY1);
                offsetX = scrollX1;
            }
        });
    }

    public void addOnClickItemListener(OnClickItemListener listener) {
        this.clickItemListener = listener;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public List<ButtonViewHolder> getRecyclerViewHolder() {
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ButtonViewHolder) {
            refreshList((ButtonViewHolder) viewHolder, dataList.get(position), position);
        }
    }

    /**
     * Payload binds ignore the payload and do a full rebind, which also rebuilds the inner
     * adapter.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payload) {

        onBindViewHolder(viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMacroButtonBinding buttonBinding = ItemMacroButtonBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ButtonViewHolder(buttonBinding.getRoot());
    }

    @Override
    public void refreshAdapterData(List<MacroEvent> data) {
        // The holder list is cleared before the data is replaced so rows of the old data stop
        // receiving synced scrolls; holders bound afterwards are added again by refreshList.
        recyclerViewHolder.clear();
        super.refreshAdapterData(data);
    }

    /**
     * Updates inner event lists in place, matching each new MacroEvent to an existing inner
     * adapter by key code. Entries with no adapter yet are skipped, and if no row has been bound
     * it returns before dataList is replaced. The outer rows are not notified, so their icons are
     * not redrawn here.
     */
    public void refreshLastItem(List<MacroEvent> data) {

        if (itemAdapterCollection.isEmpty()) {
            return;
        }
        this.dataList = data;
        for (MacroEvent macroEvent : data) {
            if (macroEvent == null) continue;
            ItemOEventAdapter adapter = itemAdapterCollection.get(macroEvent.getKeyCode());
            if (adapter == null) continue;
            List<ActionEvent> events = macroEvent.getKeyEvents();
            adapter.setDataList(events);
            // The event count may have changed, so the whole inner list is refreshed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the icon, the scroll view watched for horizontal sync, and the inner key-event list
     * of one row.
     */
    public static class ButtonViewHolder extends RecyclerView.ViewHolder {

        public ImageView stockIcon;
        public CustomizeScrollView mStockScrollView;
        public RecyclerView mStockRecyclerView;

        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            stockIcon = itemView.findViewById(R.id.iv_keyIcon);
            mStockScrollView = itemView.findViewById(R.id.stockScrollView);
            mStockRecyclerView = itemView.findViewById(R.id.stockRecyclerView);
        }
    }

    /**
     * This listener receives every scroll from any row, and setting it is what enables offsetX
     * tracking.
     */
    public void setOnScrollListener(OnButtonScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    public interface OnClickItemListener {
        void onClickItem(int buttonPosition, int actionPosition);
    }
    public interface OnButtonScrollListener {
        void scrollTo(int scrollX,int scrollY);
    }
}
