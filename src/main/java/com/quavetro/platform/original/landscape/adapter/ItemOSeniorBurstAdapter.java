/*
 * Binds MacroBurst entries into rows where each key's burst mode is picked with three radio
 * buttons and its frequency with a seek bar inside a panel that opens and closes. initViewHolder
 * does the full bind and attaches listeners that write straight into the row's MacroBurst. Those
 * listeners then post notifyItemChanged with a "speed" or "expand" payload. The payload overload
 * of onBindViewHolder answers by updating only the frequency text or the panel visibility. Seek
 * bar limits come from setMaxProgress and apply to rows bound after it is called.
 */
package com.quavetro.platform.original.landscape.adapter;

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
import com.quavetro.platform.databinding.ItemSeniorBurstLayoutBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.MacroBurst;

import java.util.List;

public class ItemOSeniorBurstAdapter extends BaseAdapter<MacroBurst> {
    private final Context mContext;
    /**
     * Seek bar bounds, 1 to 19 by default, replaced together by setMaxProgress.
     */
    private int minLength = 1;
    private int maxLength = 19;

    public ItemOSeniorBurstAdapter(Context context, List<MacroBurst> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    /**
     * Maps the stored auto value to a radio button in reverse order: 0 checks the third, 1 the
     * second and any other value the first. The listener in initViewHolder applies the inverse, so
     * auto 1 shows radio two, and tapping radio one stores 2.
     */
    private void initRadioValue(CaromViewHolder holder, int auto) {
        System.out.println("当前执行的状态：" + auto);
        if (auto == 0) {
            holder.radioSwitch3.setChecked(true);
        } else if (1 == auto) {
            holder.radioSwitch2.setChecked(true);
        } else {
            holder.radioSwitch1.setChecked(true);
        }
    }

    private void initViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CaromViewHolder) {
            CaromViewHolder viewHolder = (CaromViewHolder) holder;
            MacroBurst macroBurst = dataList.get(position);
            // A result of -1 means the key has no icon. Binding then clears the icon and listeners
            // and stops before the radios and seek bar are set.
            int keyImageIcon = LatestManager.getKeyImageIcon(macroBurst.getValue());
            // Listeners are cleared before anything is set, so a recycled holder cannot push this
            // bind's setChecked or setProgress into the MacroBurst of the row it showed before.
            viewHolder.groupSwitch.setOnCheckedChangeListener(null);
            viewHolder.speedTorrent.setOnSeekBarChangeListener(null);
            viewHolder.tvBurstHz.setOnClickListener(null);
            if (-1 == keyImageIcon) {
                viewHolder.ivKeyEvent.setImageDrawable(null);
                // On this path the listeners stay null, so the row cannot change its MacroBurst.
                return;
            }
            viewHolder.ivKeyEvent.setImageResource(keyImageIcon);
            initRadioValue(viewHolder, macroBurst.getAuto());
            viewHolder.groupSwitch.setOnCheckedChangeListener((radioGroup, resId) -> {
                // Only a button the user is pressing counts; checks made in code, such as from
                // initRadioValue, are skipped so they never rewrite auto.
                boolean pressed = viewHolder.itemView.findViewById(resId).isPressed();
                if (!pressed) {
                    return;
                }
                if (R.id.radio_switch_1 == resId) {
                    macroBurst.setAuto(2);
                } else if (R.id.radio_switch_2 == resId) {
                    macroBurst.setAuto(1);
                } else if (R.id.radio_switch_3 == resId) {
                    macroBurst.setAuto(0);
                }
            });
            int speed = macroBurst.getSpeed();
            TextView tvValue = viewHolder.tvBurstHz;
            CommonUtils.setTextWithSuffix(speed, "HZ", tvValue);
            viewHolder.tvBurstHz.setTag(0);
            // SeekBar.setMin exists only from API 26; on older devices the lower bound stays at
            // the widget default of 0, so minLength is not applied there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                viewHolder.speedTorrent.setMin(minLength);
            }
            viewHolder.speedTorrent.setMax(maxLength);
            viewHolder.speedTorrent.setProgress(speed);
            TextView tvHzValue = viewHolder.tvHzValue;
            CommonUtils.setTextWithSuffix(speed, "HZ", tvHzValue);
            // Attached after setProgress, so the bind itself does not fire it. Each change stores
            // the progress as speed and posts a "speed" refresh, which defers the notify until
            // after the seek bar callback. The position used is the one captured at bind time.
            viewHolder.speedTorrent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
            // Collapsed rows show the frequency text on tvBurstHz; expanded rows show the save
            // label there and reveal the seek bar panel. The payload bind repeats this choice and
            // must match it.
            if (!macroBurst.isExpand()) {
                viewHolder.layoutBurstHz.setVisibility(View.GONE);
                viewHolder.tvBurstHz.setText(viewHolder.tvHzValue.getText());
            } else {
                viewHolder.layoutBurstHz.setVisibility(View.VISIBLE);
                viewHolder.tvBurstHz.setText(mContext.getString(R.string.burst_save));
            }
            // Each tap flips expand and posts an "expand" refresh, so the first tap opens the
            // panel and the next closes it.
            viewHolder.tvBurstHz.setOnClickListener(view -> {
                boolean state = macroBurst.isExpand();
                macroBurst.setExpand(!state);
                viewHolder.tvBurstHz.post(() -> {
                    notifyItemChanged(position, "expand");
                });
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        initViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSeniorBurstLayoutBinding binding = ItemSeniorBurstLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new CaromViewHolder(binding.getRoot());
    }

    public void setMaxProgress(int minProgress, int maxProgress) {
        this.minLength = minProgress;
        this.maxLength = maxProgress;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without a payload the row is fully rebound, listeners included.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof CaromViewHolder) {
                CaromViewHolder viewHolder = (CaromViewHolder) holder;
                MacroBurst macroBurst = dataList.get(position);
                // Only the first payload is read. "speed" leaves the seek bar where the user
                // dragged it, and every other value is handled as an expand toggle.
                String flag = (String) payloads.get(0);
                if ("speed".equals(flag)) {
                    //频率显示值需要同步
                    TextView tvHzValue = viewHolder.tvHzValue;
                    CommonUtils.setTextWithSuffix(macroBurst.getSpeed(), "HZ", tvHzValue);
                } else {
                    //展开或收起时刷新频率显示
                    if (!macroBurst.isExpand()) {
                        viewHolder.layoutBurstHz.setVisibility(View.GONE);
                        viewHolder.tvBurstHz.setText(viewHolder.tvHzValue.getText());
                    } else {
                        viewHolder.layoutBurstHz.setVisibility(View.VISIBLE);
                        viewHolder.tvBurstHz.setText(mContext.getString(R.string.burst_save));
                    }
                }
            }
        }
    }

    /**
     * Caches the views of one row; the fields are looked up once per inflated view and reused
     * across binds.
     */
    public static class CaromViewHolder extends RecyclerView.ViewHolder {
        ImageView ivKeyEvent;
        RadioGroup groupSwitch;
        RadioButton radioSwitch1, radioSwitch2, radioSwitch3;
        TextView tvBurstHz, tvHzValue;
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
