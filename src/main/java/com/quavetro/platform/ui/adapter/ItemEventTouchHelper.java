/*
 * Handles long-press drags over a list of SettingEvent items. When a drag starts, it hands the
 * dragged item and its on-screen position to an ItemTouchListener, then removes that item from
 * ItemMenuAdapter. Movement flags allow dragging in all four directions and no swiping, so
 * onSwiped has nothing to do. onMove keeps the parent from intercepting touches and accepts each
 * move without reordering dataList.
 */
package com.quavetro.platform.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.mapper.model.SettingEvent;

import java.util.List;

public class ItemEventTouchHelper extends ItemTouchHelper.Callback {

    /**
     * Must match the adapter's item order, since adapter positions index it directly.
     */
    private final List<SettingEvent> dataList;

    private final ItemMenuAdapter menuEventAdapter;

    private final ItemTouchListener listener;

    public ItemEventTouchHelper(List<SettingEvent> dataList, ItemMenuAdapter menuEventAdapter, ItemTouchListener listener) {
        this.dataList = dataList;
        this.menuEventAdapter = menuEventAdapter;
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Runs for any non-idle state, which here means the start of a drag because swiping is
        // disabled.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            final int[] itemCoordinates = new int[2];
            // Fills the array with the screen coordinates of the item's top-left corner, x first
            // and then y.
            viewHolder.itemView.getLocationOnScreen(itemCoordinates);
            int position = viewHolder.getAdapterPosition();
            // Read before removeData runs, so the item is taken from its position before the
            // removal.
            SettingEvent goSetting = dataList.get(position);
            listener.hide(itemCoordinates, goSetting);
            menuEventAdapter.removeData(position);
        }
        // Called for the idle state too, so ItemTouchHelper still sees every state change.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Stops the RecyclerView's parent from taking over the gesture while an item is dragged.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning true tells ItemTouchHelper the move was accepted, though nothing is moved in
        // dataList or the adapter.
        return true;
    }

    public interface ItemTouchListener {

        void hide(int[] itemCoordinates, SettingEvent event);

    }
}
