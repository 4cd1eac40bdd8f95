/*
 * Shows the key events of one macro as fixed-size tiles in the horizontal list owned by
 * ItemOButtonAdapter. Each bind looks up the event's image through LatestManager and picks a
 * background from the result. A click handler reporting the tile position is set only on tiles
 * that have a real image and whose key code CurrencyManager reports as clickable. Tile width is
 * derived from the screen width in onCreateViewHolder.
 */
package com.quavetro.platform.original.portrait.adapter;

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

/**
 * description: 事件动作适配器
 */
public class ItemOEventAdapter extends BaseAdapter<ActionEvent> {

    /**
     * Set by the outer adapter; while it is null, no tile gets a click handler.
     */
    private OnClickItemListener clickItemListener;
    private final Context mContext;

    public ItemOEventAdapter(List<ActionEvent> data, Context context) {
        this.dataList = data;
        this.mContext = context;
    }

    public void addOnClickItemListener(OnClickItemListener listener) {
        this.clickItemListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof KeyViewHolder) {
            KeyViewHolder keyViewHolder = (KeyViewHolder) viewHolder;
            ActionEvent actionEvent = dataList.get(position);
            keyViewHolder.itemView.setOnClickListener(null);
            if (actionEvent == null) return;
            // Holders are recycled, so the image and click handler are cleared first. A row that
            // returns early then shows no stale image and keeps no stale handler.
            keyViewHolder.ivKeyEvent.setImageDrawable(null);
            // 查询图片
            int imageInt = LatestManager.getEventImage(actionEvent.getEventCode());
            // The lookup result picks one of three cases: -1 gives the unselected background and
            // no image; 0 gives the selected background with no image and no click handler; any
            // other value is drawn as the image resource.
            if (-1 == imageInt) {
                keyViewHolder.layoutKeyEvent.setBackgroundResource(R.drawable.shape_button_un_selected);
            } else {
                keyViewHolder.layoutKeyEvent.setBackgroundResource(R.drawable.shape_button_selected);
                if (0 == imageInt) {
                    return;
                }
                // 设置图片
                keyViewHolder.ivKeyEvent.setImageResource(imageInt);
                if (clickItemListener != null) {
                    // 查找是否有按键可点击
                    if (CurrencyManager.isClickableButton(actionEvent.getKeyCode())) {
                        // The lambda captures the bind-time position, which the outer adapter
                        // pairs with its own row position.
                        keyViewHolder.itemView.setOnClickListener(view -> {
                            clickItemListener.onClickItem(position);
                        });
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMacroKeyBinding keyBinding = ItemMacroKeyBinding.inflate(LayoutInflater.from(mContext), parent, false);
        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        View root = keyBinding.getRoot();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is 7.2/50 of the screen, i.e. 14.4%: on a 1080 px screen, 1080 * 7.2 / 50 =
        // 155.52, truncated to 155 px. Height is the dp_50 dimension in pixels, also truncated,
        // and gravity centers the tile.
        layoutParams.width = (int) (screenWidth * 7.2 / 50.0);
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dp_50);
        layoutParams.gravity = Gravity.CENTER;
        root.setLayoutParams(layoutParams);
        return new KeyViewHolder(root);
    }

    /**
     * Receives the adapter position of the tapped tile.
     */
    public interface OnClickItemListener {
        void onClickItem(int position);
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
}
