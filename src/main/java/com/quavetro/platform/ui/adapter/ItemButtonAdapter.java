/*
 * Shows one row per macro key, each with a key icon and a horizontal nested list of that key's
 * action events inside a custom scroll view. Binding a row builds a fresh ItemEventAdapter, files
 * it in itemAdapterCollection under the event's key code and records the holder in
 * recyclerViewHolder. Scrolling any row scrolls every other recorded row to the same x, reports
 * the position to the scroll listener and stores it as offsetX. refreshLastItem pushes new action
 * lists into the stored inner adapters without rebinding the outer rows. refreshAdapterData
 * forgets the recorded holders before the base class refresh.
 */
package com.quavetro.platform.ui.adapter;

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
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.view.CustomizeScrollView;

import java.util.ArrayList;
import java.util.List;

public class ItemButtonAdapter extends BaseAdapter<MacroEvent> {

    private final Context mContext;
    /**
     * Keyed by key code, so two events with the same code share one entry and the later bind wins.
     */
    private final ArrayMap<Integer,ItemEventAdapter> itemAdapterCollection = new ArrayMap<>();
    /**
     * Every holder bound since the last refreshAdapterData; scroll sync walks this list.
     */
    private final List<ButtonViewHolder> recyclerViewHolder = new ArrayList<>();
    /**
     * Last horizontal offset reported to the scroll listener; it stays unchanged while no listener
     * is set.
     */
    private int offsetX;

    public ItemButtonAdapter(List<MacroEvent> data, Context context){
        dataList = data;
        mContext = context;
    }

    public List<ButtonViewHolder> getRecyclerViewHolder(){
        return recyclerViewHolder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMacroButtonBinding binding = ItemMacroButtonBinding.inflate(LayoutInflater.from(mContext),parent,false);
        return new ButtonViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ButtonViewHolder){
            ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
            MacroEvent event = dataList.get(position);
            refreshList(buttonViewHolder,event,position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every partial update repeats the full bind.
        onBindViewHolder(holder, position);
    }

    private void refreshList(ButtonViewHolder holder,MacroEvent event,int position) {
        AdaptableManager.setImageView(mContext,holder.stockIcon,event.getKeyValue());
        // The layout manager and adapter are replaced on every bind, so a recycled holder never
        // shows the previous row's events.
        holder.mStockRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        holder.mStockRecyclerView.setNestedScrollingEnabled(false);
        ItemEventAdapter keyAdapter = new ItemEventAdapter(event.getKeyEvents(),mContext);
        holder.mStockRecyclerView.setAdapter(keyAdapter);
        if(null != clickItemListener){
            // The outer position is captured at bind time and passed first, followed by the index
            // from the inner adapter. The listener is attached only if one was set before this
            // bind.
            keyAdapter.addOnClickItemListener(index -> clickItemListener.onClickItem(position,index));
        }
        itemAdapterCollection.put(event.getKeyCode(),keyAdapter);
        // The contains check keeps a recycled holder from being listed twice.
        if(!recyclerViewHolder.contains(holder)){
            recyclerViewHolder.add(holder);
        }
        holder.mStockScrollView.setViewListener((sl,st,oldL,oldT) -> {
            for (ButtonViewHolder viewHolder : recyclerViewHolder){
                if(holder != viewHolder){
                    // Other rows follow the horizontal offset only; their vertical offset is set
                    // to 0.
                    viewHolder.mStockScrollView.scrollTo(sl,0);
                }
            }
            if(null != scrollListener){
                scrollListener.scrollTo(sl,st);
                offsetX = sl;
            }
        });
    }

    public void refreshLastItem(List<MacroEvent> item){
        // Before any row has been bound there are no inner adapters, and the call returns without
        // storing the new list.
        if(itemAdapterCollection.isEmpty()){
            return;
        }
        this.dataList = item;
        for (MacroEvent event : item){
            if(event == null){
                continue;
            }
            ItemEventAdapter keyAdapter = itemAdapterCollection.get(event.getKeyCode());
            // Events whose key code has no stored adapter are skipped, so only rows already bound
            // are updated.
            if(keyAdapter == null){
                continue;
            }
            List<ActionEvent> keyEvents = event.getKeyEvents();
            keyAdapter.setDataList(keyEvents);
            // The event count may have changed, so the whole inner list is refreshed.
            keyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshAdapterData(List<MacroEvent> data) {
        // Cleared first, so holders from the old data are no longer scrolled together.
        recyclerViewHolder.clear();
        super.refreshAdapterData(data);
    }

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

    public interface OnClickItemListener {
        void onClickItem(int clickType,int position);
    }
    private OnClickItemListener clickItemListener;

    public void addOnClickItemListener(OnClickItemListener listener){
        clickItemListener = listener;
    }

    public interface OnButtonScrollListener {
        void scrollTo(int x,int y);
    }
    
    private OnButtonScrollListener scrollListener;

    public void setOnScrollListener(OnButtonScrollListener listener){
       scrollListener = listener;
    }

    public int getOffsetX(){
        return offsetX;
    }
}
