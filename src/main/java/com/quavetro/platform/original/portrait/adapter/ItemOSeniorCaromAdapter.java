/*
 * Edits the turbo settings of MacroBurst entries. Each row has a three-way auto-mode radio group,
 * a speed seek bar shown with an HZ suffix, and a button that expands or collapses the speed
 * panel. User input writes straight into the MacroBurst, then posts a partial notifyItemChanged
 * with the payload "speed" or "expand" so only the affected text or panel is redrawn. A full bind
 * first detaches the row's listeners, so setting the initial values does not write back into a
 * model.
 */
package com.quavetro.platform.original.portrait.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemSeniorCaromLayoutBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.MacroBurst;

import java.util.List;

/**
 * description: turbo连点
 */
public class ItemOSeniorCaromAdapter extends BaseAdapter<MacroBurst> {
    private final Context mContext;
    /**
     * Seek bar bounds, changed through setMaxProgress; the defaults give a range of 1 to 19. The
     * minimum is applied only on API 26 and up, so on older versions the bar starts at 0.
     */
    private int maxLength = 19;
    private int minLength = 1;

    public ItemOSeniorCaromAdapter(Context context, List<MacroBurst> data) {
        this.mContext = context;
        this.dataList = data;
    }

    /**
     * Maps the auto value to a radio button: 0 checks radio 3, 1 checks radio 2, and any other
     * value, such as 2 or -1, checks radio 1. The check listener maps back the same way.
     */
    private void initRadioValue(CaromViewHolder viewHolder, int autoValue) {
        System.out.println("当前执行的状态：" + autoValue);
        if (0 == autoValue) {
            viewHolder.radioSwitch3.setChecked(true);
        } else if (1 == autoValue) {
            viewHolder.radioSwitch2.setChecked(true);
        } else {
            viewHolder.radioSwitch1.setChecked(true);
        }
    }

    private void initViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CaromViewHolder) {
            CaromViewHolder viewHolder = (CaromViewHolder) holder;
            MacroBurst macroBurst = dataList.get(position);
            int keyImageIcon = LatestManager.getKeyImageIcon(macroBurst.getValue());
            // Listeners from the holder's previous binding are removed before values are set;
            // otherwise setProgress below would fire a listener that still holds the previous
            // entry's MacroBurst.
            viewHolder.groupSwitch.setOnCheckedChangeListener(null);
            viewHolder.speedTorrent.setOnSeekBarChangeListener(null);
            viewHolder.tvBurstHz.setOnClickListener(null);
            // When the key has no icon (-1), the row is left with no image and no listeners, and
            // its radio, speed and expand views are not set from this entry.
            if (-1 == keyImageIcon) {
                viewHolder.ivKeyEvent.setImageDrawable(null);
                return;
            }
            viewHolder.ivKeyEvent.setImageResource(keyImageIcon);
            initRadioValue(viewHolder, macroBurst.getAuto());
            // Changes not caused by a pressed radio button are ignored, so the programmatic checks
            // in initRadioValue leave the model alone; user picks map radio 1, 2, 3 to auto 2, 1,
            // 0.
            viewHolder.groupSwitch.setOnCheckedChangeListener((group, checkedId) -> {
                // 判断这个点击事件是自己触发的
                if (!viewHolder.itemView.findViewById(checkedId).isPressed()) {
                    return;
                }
                if (R.id.radio_switch_1 == checkedId) {
                    macroBurst.setAuto(2);
                } else if (R.id.radio_switch_2 == checkedId) {
                    macroBurst.setAuto(1);
                } else if (R.id.radio_switch_3 == checkedId) {
                    macroBurst.setAuto(0);
                }
            });
            // 设置滑动条值
            int speed = macroBurst.getSpeed();
            CommonUtils.setTextWithSuffix(speed, "HZ", viewHolder.tvBurstHz);
            viewHolder.tvBurstHz.setTag(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                viewHolder.speedTorrent.setMin(minLength);
            }
            viewHolder.speedTorrent.setMax(maxLength);
            // The progress is set before the change listener is attached, so this initial value is
            // not written back.
            viewHolder.speedTorrent.setProgress(speed);
            CommonUtils.setTextWithSuffix(speed, "HZ", viewHolder.tvHzValue);
            // 设置滑动条修改回调
            viewHolder.speedTorrent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // onProgressChanged also fires for programmatic changes, and the speed is
                    // saved either way. The notify is posted so it runs after this callback, and
                    // the "speed" payload updates only tvHzValue, so the bar being dragged is not
                    // rebound.
                    macroBurst.setSpeed(progress);
                    viewHolder.speedTorrent.post(() -> notifyItemChanged(position, "speed"));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // 设置管理器按钮的样式
            if (!macroBurst.isExpand()) {
                viewHolder.layoutBurstHz.setVisibility(View.GONE);
                viewHolder.tvBurstHz.setText(viewHolder.tvHzValue.getText());
            } else {
                viewHolder.layoutBurstHz.setVisibility(View.VISIBLE);
                viewHolder.tvBurstHz.setText(mContext.getString(R.string.burst_save));
            }
            // A tap toggles isExpand, then posts an "expand" payload so only the panel visibility
            // and the button text change.
            viewHolder.tvBurstHz.setOnClickListener(v -> {
                macroBurst.setExpand(!macroBurst.isExpand());
                viewHolder.tvBurstHz.post(() -> notifyExpandChanged(position));
            });

        }
    }

    private void notifyExpandChanged(int position) {

        notifyItemChanged(position, "expand");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        initViewHolder(viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSeniorCaromLayoutBinding caromLayoutBinding = ItemSeniorCaromLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new CaromViewHolder(caromLayoutBinding.getRoot());
    }

    /**
     * Sets both seek bar bounds; rows that are already bound keep their old range until they are
     * rebound.
     */
    public void setMaxProgress(int min, int max) {
        this.minLength = min;
        this.maxLength = max;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only payloads.get(0) is read and
        // cast to String, so every payload sent to this adapter must be a String. "speed" updates
        // the HZ label and returns, and any other value is handled as an expand change.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            // 这段逻辑主要是用于展开折叠的
            if (viewHolder instanceof CaromViewHolder) {
                CaromViewHolder holder = (CaromViewHolder) viewHolder;
                MacroBurst macroBurst = dataList.get(position);
                String operation = (String) payloads.get(0);
                if ("speed".equals(operation)) {
                    TextView tv_hzValue = holder.tvHzValue;
                    CommonUtils.setTextWithSuffix(macroBurst.getSpeed(), "HZ", tv_hzValue);
                    return;
                }
                // 设置管理器按钮的样式
                if (!macroBurst.isExpand()) {
                    holder.layoutBurstHz.setVisibility(View.GONE);
                    // The button text is copied from tvHzValue, which the "speed" payload keeps
                    // current, so collapsing the panel shows the latest speed.
                    holder.tvBurstHz.setText(holder.tvHzValue.getText());
                } else {
                    holder.layoutBurstHz.setVisibility(View.VISIBLE);
                    holder.tvBurstHz.setText(mContext.getString(R.string.burst_save));
                }
            }
        }
    }

    public static class CaromViewHolder extends RecyclerView.ViewHolder {

        ImageView ivKeyEvent;
        RadioGroup groupSwitch;
        RadioButton radioSwitch1;
        RadioButton radioSwitch2;
        RadioButton radioSwitch3;
        TextView tvBurstHz;
        TextView tvHzValue;
        SeekBar speedTorrent;
        RelativeLayout layoutBurstHz;

        public CaromViewHolder(@NonNull View itemView) {
            super(itemView);
            ivKeyEvent = itemView.findViewById(R.id.iv_keyEvent);
            groupSwitch = itemView.findViewById(R.id.group_switch);
            radioSwitch1 = itemView.findViewById(R.id.radio_switch_1);
            radioSwitch2 = itemView.findViewById(R.id.radio_switch_2);
            radioSwitch3 = itemView.findViewById(R.id.radio_switch_3);
            tvBurstHz = itemView.findViewById(R.id.tv_burstHz);
            tvHzValue = itemView.findViewById(R.id.tv_hzValue);
            speedTorrent = itemView.findViewById(R.id.sb_speed_torrent);
            layoutBurstHz = itemView.findViewById(R.id.layout_burstHz);
        }
    }
}
