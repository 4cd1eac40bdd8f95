/*
 * Shows ActionEvent entries as fixed-size key cells. Each cell's background, icon and clickability
 * follow the image id that LatestManager.getEventImage returns for the event code.
 * onCreateViewHolder sizes every cell from the screen width and a dimension resource.
 * onBindViewHolder first resets the click handler, then sets the background and icon by that id. A
 * cell reports taps by position only when it has an icon, a listener was registered before
 * binding, and CurrencyManager.isClickableButton accepts the event's key code.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemMacroKeyBinding;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.manager.CurrencyManager;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.util.ScreenUtil;

import java.util.List;

public class ItemEventAdapter extends BaseAdapter<ActionEvent> {

    private final Context mContext;

    private OnClickItemListener clickItemListener;

    public ItemEventAdapter(List<ActionEvent> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KeyViewHolder) {
            KeyViewHolder viewHolder = (KeyViewHolder) holder;

            ActionEvent event = dataList.get(position);
            // Cleared first so a recycled cell never keeps the handler of an item it showed
            // before.
            viewHolder.itemView.setOnClickListener(null);
            // A null entry keeps the recycled cell's background and icon as they were.
            if (event == null) return;
            // Cleared so a cell whose id is -1 or 0 shows no icon left over from an earlier item.
            viewHolder.ivKeyEvent.setImageDrawable(null);
            // There are three cases: -1 gives the unselected background and no icon; 0 gives the
            // selected background and no icon; any other value is a drawable id shown on the
            // selected background.
            int image = LatestManager.getEventImage(event.getEventCode());
            if (-1 == image) {
                viewHolder.layoutKeyEvent.setBackgroundResource(R.drawable.shape_button_un_selected);
            } else {
                viewHolder.layoutKeyEvent.setBackgroundResource(R.drawable.shape_button_selected);
                if (0 != image) {
                    viewHolder.ivKeyEvent.setImageResource(image);
                    if (clickItemListener != null && CurrencyManager.isClickableButton(event.getKeyCode())) {
                        // Reports the position captured at bind time, not one looked up when the
                        // cell is tapped.
                        viewHolder.itemView.setOnClickListener(view -> onEventClick(position, view));
                    }
                }
            }

        }
    }

    private void onEventClick(int position, View view) {
        // No null check is needed here because handlers calling this are attached only while
        // clickItemListener is non-null.
        clickItemListener.onClickItem(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMacroKeyBinding binding = ItemMacroKeyBinding.inflate(LayoutInflater.from(mContext), parent, false);
        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        View rootView = binding.getRoot();
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cell width is 7.2/50 of the screen width in pixels, truncated. On a 1080-pixel-wide
        // screen, 1080 * 7.2 / 50 = 155.52, so the width is 155.
        frameLayoutParams.width = (int) (screenWidth * 7.2 / 50.0);
        // getDimension returns the resource in pixels as a float, which is truncated here to an
        // int.
        frameLayoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp_50);
        frameLayoutParams.gravity = Gravity.CENTER;
        // Replaces the layout params from inflation with these FrameLayout params, centred in the
        // parent.
        rootView.setLayoutParams(frameLayoutParams);
        return new KeyViewHolder(rootView);
    }

    public static class KeyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivKeyEvent;
        FrameLayout layoutKeyEvent;

        public KeyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivKeyEvent = itemView.findViewById(R.id.iv_keyEvent);
            layoutKeyEvent = itemView.findViewById(R.id.layout_keyEvent);
        }
    }

    /**
     * Only cells bound after this call can become clickable, because the listener is checked
     * during binding.
     */
    public void addOnClickItemListener(OnClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
