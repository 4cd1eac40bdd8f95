/*
 * Binds one row per burst entry. Each row has a key image, a segmented radio group built from the
 * actionWay codes shared by all rows, and a speed SeekBar clamped to the adapter's bounds whose
 * value is echoed as text. The radio group and SeekBar write back into the MacroBurst only from
 * user input: radio changes are ignored unless the button is pressed, and the SeekBar listener is
 * detached while bind code sets range and progress. Speed changes and expand toggles are posted as
 * notifyItemChanged calls with a "speed" or "expand" payload. The payload overload turns these
 * into small text and visibility updates instead of a full rebind that would rebuild the radio
 * group.
 */
package com.quavetro.platform.ui.adapter;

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
import com.quavetro.platform.databinding.ViewRadioLayoutBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.MacroBurst;

import java.util.List;

public class ItemSeniorCaromAdapter extends BaseAdapter<MacroBurst> {
    private final Context mContext;
    /**
     * Inclusive speed bounds shared by every row, defaulting to 1..19; getBurstSpeed clamps to
     * them, and on API 26 and above they also set the SeekBar range.
     */
    private int maxLength = 19, minLength = 1;
    /**
     * Action codes offered in every row's radio group, in display order; null or empty hides the
     * group.
     */
    private int[] actionWay;

    public ItemSeniorCaromAdapter(Context context, List<MacroBurst> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSeniorCaromLayoutBinding binding = ItemSeniorCaromLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new CaromViewHolder(binding.getRoot());
    }

    public void setActionWay(int[] actionWay) {
        this.actionWay = actionWay;
    }

    /**
     * Sets both bounds without notifying, so rows already bound keep their old range and text
     * until they are rebound.
     */
    public void setMaxProgress(int min, int max) {
        this.minLength = min;
        this.maxLength = max;
    }

    /**
     * Clamps into [minLength, maxLength]: with the defaults, 25 becomes 19, 0 becomes 1 and 7
     * stays 7.
     */
    private int getBurstSpeed(int srcSpeed) {
        if (srcSpeed > maxLength)
            return maxLength;
        return Math.max(srcSpeed, minLength);
    }

    //初始化Switch
    private void actionRadioGroup(final CaromViewHolder holder) {
        // INVISIBLE rather than GONE keeps the group's space in the row layout.
        if (actionWay == null || actionWay.length == 0) {
            holder.groupSwitch.setVisibility(View.INVISIBLE);
            return;
        }
        holder.groupSwitch.setVisibility(View.VISIBLE);
        // Rebuilt from scratch on every bind, since a recycled holder may still carry buttons from
        // another row.
        holder.groupSwitch.removeAllViews();
        final int length = actionWay.length;
        if (1 == length) {
            // One code gives a lone button with the centre background, checked at once; this path
            // gives it no generated id.
            ViewRadioLayoutBinding binding = ViewRadioLayoutBinding.inflate(LayoutInflater.from(mContext), null, false);
            binding.getRoot().measure(0, 0);
            RadioButton radioSwitch = binding.radioSwitch;
            // Each button is inflated inside its own layout's group, which is emptied here so the
            // button has no parent; a view that still has a parent cannot be added to the row's
            // group.
            binding.groupSwitch.removeAllViews();
            radioSwitch.setBackgroundResource(R.drawable.radio_button_center_active);
            radioSwitch.setText(getRadioText(actionWay[0]));
            // The tag holds the action code that initRadioValue matches and checkRadioIfPressed
            // writes into the model.
            radioSwitch.setTag(actionWay[0]);
            holder.groupSwitch.addView(radioSwitch);
            radioSwitch.setChecked(true);
        }
        if (2 <= length) {
            for (int i = 0; i < length; i++) {
                ViewRadioLayoutBinding binding = ViewRadioLayoutBinding.inflate(LayoutInflater.from(mContext), null, false);
                binding.getRoot().measure(0, 0);
                // A fresh id per button, because RadioGroup tracks its checked child by id and
                // passes that id to the change listener.
                int viewId = View.generateViewId();
                final RadioButton radioSwitch = binding.radioSwitch;
                View radioLine = binding.radioLine;
                binding.groupSwitch.removeAllViews();
                radioSwitch.setId(viewId);
                radioSwitch.setTag(actionWay[i]);
                radioSwitch.setText(getRadioText(actionWay[i]));
                // Background depends on position, with a divider after every button except the
                // last; for three codes the group holds begin, line, mid, line, end.
                if (i == length - 1) {
                    radioSwitch.setBackgroundResource(R.drawable.radio_button_end_active);
                    holder.groupSwitch.addView(radioSwitch);
                } else if (i == 0) {
                    radioSwitch.setBackgroundResource(R.drawable.radio_button_begin_active);
                    holder.groupSwitch.addView(radioSwitch);
                    holder.groupSwitch.addView(radioLine);
                } else {
                    radioSwitch.setBackgroundResource(R.drawable.radio_button_mid_active);
                    holder.groupSwitch.addView(radioSwitch);
                    holder.groupSwitch.addView(radioLine);
                }
            }
        }
    }

    private String getRadioText(int ways) {
        switch (ways) {
            case 0:
                return mContext.getString(R.string.switch_pressed);
            case 1:
                return mContext.getString(R.string.switch_click);
            case 2:
                return mContext.getString(R.string.switch_off);
            // An unknown code gets an empty label but still gets a button.
            default:
                return "";
        }
    }

    private void initRadioValue(final CaromViewHolder holder, int autoValue) {
        System.out.println("当前执行的状态：" + autoValue);
        // Checks the button whose tag equals the model's code. If no tag matches, nothing is
        // checked here and the group keeps whatever actionRadioGroup left, which is the lone
        // checked button when there is one code.
        int childCount = holder.groupSwitch.getChildCount();
        //遍历Switch控件并赋默认值
        for (int i = 0; i < childCount; i++) {
            View child = holder.groupSwitch.getChildAt(i);
            if (child != null && child instanceof RadioButton) {
                Object tag = child.getTag();
                if (tag instanceof Integer) {
                    Integer switchValue = (Integer) tag;
                    if (switchValue == autoValue) {
                        ((RadioButton) child).setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Runs for every checked change, including programmatic ones during bind. The isPressed check
     * limits model writes to real taps, and checkedId is expected to be the id of a button inside
     * this row.
     */
    private static void checkRadioIfPressed(CaromViewHolder holder, MacroBurst macroBurst, RadioGroup group, int checkedId) {
        final View view = holder.itemView.findViewById(checkedId);
        if (!view.isPressed()) return;
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            macroBurst.setAuto((int) tag);
        }
    }

    private void initViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof CaromViewHolder))
            return;
        final CaromViewHolder viewHolder = (CaromViewHolder) holder;
        final MacroBurst macroBurst = dataList.get(position);
        AdaptableManager.setImageView(mContext, viewHolder.ivKeyEvent, macroBurst.getValue());
        //初始化Radio数据设置
        actionRadioGroup(viewHolder);
        //赋予默认值
        initRadioValue(viewHolder, macroBurst.getAuto());
        // The bind-time position is what the seek and expand callbacks notify, until the row is
        // rebound.
        final int currentPosition = position;
        // The listener is attached only after the group is rebuilt and pre-checked, so those steps
        // run against the previous bind's listener, and the isPressed guard keeps it from writing
        // into that row's old model.
        viewHolder.groupSwitch.setOnCheckedChangeListener((group, checkedId) -> checkRadioIfPressed(viewHolder, macroBurst, group, checkedId));
        int speed = macroBurst.getSpeed();
        int progress = getBurstSpeed(speed);
        CommonUtils.setTextWithSuffix(progress, "HZ", viewHolder.tvBurstHz);
        viewHolder.tvBurstHz.setTag(0);
        // Detaching first stops setMin, setMax and setProgress below from firing the previous
        // bind's listener, which would store this progress in another row's model and post a
        // notify.
        viewHolder.speedTorrent.setOnSeekBarChangeListener(null);
        //设置Seekbar最大基准
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setMin needs API 26; below that neither bound is applied here and the SeekBar keeps
            // the range from its layout.
            viewHolder.speedTorrent.setMin(minLength);
            viewHolder.speedTorrent.setMax(maxLength);
        }
        // Progress is the clamped speed, so a stored speed of 25 shows as 19 while the model keeps
        // 25 until the user drags.
        viewHolder.speedTorrent.setProgress(progress);
        CommonUtils.setTextWithSuffix(progress, "HZ", viewHolder.tvHzValue);
        viewHolder.speedTorrent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, from the user or not, stores the speed and posts a
                // "speed" payload update; posting makes the notify run after this callback rather
                // than inside it.
                macroBurst.setSpeed(progress);
                viewHolder.speedTorrent.post(() -> notifyItemChanged(currentPosition, "speed"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Collapsed rows hide the slider panel and show the speed text on the toggle label;
        // expanded rows show the panel and the save label.
        if (!macroBurst.isExpand()) {
            viewHolder.layoutBurstHz.setVisibility(View.GONE);
            viewHolder.tvBurstHz.setText(viewHolder.tvHzValue.getText());
        } else {
            viewHolder.layoutBurstHz.setVisibility(View.VISIBLE);
            viewHolder.tvBurstHz.setText(mContext.getString(R.string.burst_save));
        }
        viewHolder.tvBurstHz.setOnClickListener(v -> toggleBurstExpand(macroBurst, viewHolder, currentPosition, v));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        initViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through initViewHolder.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (!(holder instanceof CaromViewHolder))
                return;
            CaromViewHolder viewHolder = (CaromViewHolder) holder;
            MacroBurst macroBurst = dataList.get(position);
            // Only the first payload is read and cast to String; this adapter posts only the
            // strings "speed" and "expand".
            final String payload = (String) payloads.get(0);
            if ("speed".equals(payload)) {
                // A speed update touches only tvHzValue; the toggle label copies the value from it
                // the next time the row is shown collapsed.
                CommonUtils.setTextWithSuffix(macroBurst.getSpeed(), "HZ", viewHolder.tvHzValue);
                return;
            }
            // Any other payload, such as "expand", reapplies the expand state without rebuilding
            // the radio group or resetting the SeekBar.
            if (!macroBurst.isExpand()) {
                viewHolder.layoutBurstHz.setVisibility(View.GONE);
                viewHolder.tvBurstHz.setText(viewHolder.tvHzValue.getText());
            } else {
                viewHolder.layoutBurstHz.setVisibility(View.VISIBLE);
                viewHolder.tvBurstHz.setText(mContext.getString(R.string.burst_save));
            }
        }
    }

    private void notifyExpandItem(int position) {
        notifyItemChanged(position, "expand");
    }

    /**
     * The flag is flipped in the model first so the payload bind reads the new state; the notify
     * is posted to run after the click handling returns.
     */
    private void toggleBurstExpand(MacroBurst macroBurst, CaromViewHolder viewHolder, int position, View v) {
        macroBurst.setExpand(!macroBurst.isExpand());
        viewHolder.tvBurstHz.post(() -> notifyExpandItem(position));
    }

    /**
     * Caches the row's views by id; the children of groupSwitch are replaced on each bind by
     * actionRadioGroup.
     */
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

        public CaromViewHolder(@NonNull View view) {
            super(view);
            ivKeyEvent = view.findViewById(R.id.iv_keyEvent);
            groupSwitch = view.findViewById(R.id.group_switch);
            radioSwitch1 = view.findViewById(R.id.radio_switch_1);
            radioSwitch2 = view.findViewById(R.id.radio_switch_2);
            radioSwitch3 = view.findViewById(R.id.radio_switch_3);
            tvBurstHz = view.findViewById(R.id.tv_burstHz);
            tvHzValue = view.findViewById(R.id.tv_hzValue);
            speedTorrent = view.findViewById(R.id.sb_speed_torrent);
            layoutBurstHz = view.findViewById(R.id.layout_burstHz);
        }
    }
}
