/*
 * Binds a list of MacroBurst rows, each showing a key image, a radio group for the burst mode and
 * a speed slider with its HZ label. A full bind rebuilds the radio buttons from actionWay, checks
 * the one matching the bean's auto value, clamps the stored speed into minLength..maxLength and
 * attaches a fresh SpeedSeekListener. Slider moves and expand toggles write to the bean and then
 * request a partial rebind with a "speed" or "expand" payload, which the three-argument
 * onBindViewHolder applies without rebuilding the row. setActionWay and setMaxProgress are read
 * only while binding, so they must be called before rows are bound.
 */
package com.quavetro.platform.landscape.adapter;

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
import com.quavetro.platform.databinding.ViewRadioLand2LayoutBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.MacroBurst;

import java.util.List;

/**
 * 连发列表适配器
 */
public class ItemSeniorBurstAdapter extends BaseAdapter<MacroBurst> {
    private final Context mContext;
    /**
     * Slider bounds in HZ, 1..19 by default; a full bind clamps each bean's speed into this range
     * before showing it.
     */
    private int minLength = 1;
    private int maxLength = 19;
    /**
     * Burst mode values offered as radio buttons; null or empty hides the group.
     */
    private int[] actionWay;

    public ItemSeniorBurstAdapter(Context context, List<MacroBurst> list) {
        this.mContext = context;
        this.dataList = list;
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

    /**
     * Clamps into [minLength, maxLength]: with the defaults, 25 becomes 19, 0 becomes 1 and 7
     * stays 7. The bean keeps its stored value.
     */
    private int getBurstSpeed(int speed) {
        if (speed > maxLength) {
            return maxLength;
        }
        return Math.max(speed, minLength);
    }

    private void initViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof CaromViewHolder viewHolder)) {
            return;
        }
        final MacroBurst dataBean = dataList.get(position);
        // 显示图片
        AdaptableManager.setImageView(mContext, viewHolder.ivKeyEvent, dataBean.getValue());

        // 连发方式单选
        actionRadioGroup(viewHolder);
        // A recycled holder still carries the previous bind's listener here. The isPressed test
        // below drops checks not made by a finger, so neither this call nor that old listener
        // writes to a bean.
        initRadioValue(viewHolder, dataBean.getAuto());
        viewHolder.groupSwitch.setOnCheckedChangeListener((group, checkedId) -> {
            View pageRadio = viewHolder.itemView.findViewById(checkedId);
            if (!pageRadio.isPressed()) {
                return;
            }
            // The tag holds the mode value set in actionRadioGroup, so the bean receives that
            // value rather than the view id.
            if (pageRadio.getTag() instanceof Integer type) {
                dataBean.setAuto(type);
            }
        });
        final int burstSpeed = getBurstSpeed(dataBean.getSpeed());
        // 设置连发的hz和进度条限制
        CommonUtils.setTextWithSuffix(burstSpeed, "HZ", viewHolder.tvBurstHz);
        viewHolder.tvBurstHz.setTag(0);
        // Detaches the previous listener before setMax and setProgress; otherwise setting progress
        // would fire it and write this speed into the bean bound earlier to this recycled holder.
        viewHolder.speedTorrent.setOnSeekBarChangeListener(null);
        // SeekBar.setMin exists only from API 26. Below that, the bar keeps its default minimum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewHolder.speedTorrent.setMin(minLength);
        }
        viewHolder.speedTorrent.setMax(maxLength);
        viewHolder.speedTorrent.setProgress(burstSpeed);
        CommonUtils.setTextWithSuffix(burstSpeed, "HZ", viewHolder.tvHzValue);
        viewHolder.speedTorrent.setOnSeekBarChangeListener(new SpeedSeekListener(this, dataBean, viewHolder, position));
        // 是否展开连发
        if (!dataBean.isExpand()) {
            viewHolder.layoutBurstHz.setVisibility(View.GONE);
            viewHolder.tvBurstHz.setText(viewHolder.tvHzValue.getText());
        } else {
            viewHolder.layoutBurstHz.setVisibility(View.VISIBLE);
            viewHolder.tvBurstHz.setText(mContext.getString(R.string.burst_save));
        }
        // Toggling posts a partial rebind with the "expand" payload outside the current click
        // dispatch; it uses the position captured at this bind.
        viewHolder.tvBurstHz.setOnClickListener(v -> {
            // 切换展开状态
            dataBean.setExpand(!dataBean.isExpand());
            // 刷新展开状态
            viewHolder.tvBurstHz.post(() -> notifyItemChanged(position, "expand"));
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind; otherwise only the first payload is read.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (holder instanceof CaromViewHolder viewHolder) {
            MacroBurst dataBean = dataList.get(position);
            // 只刷新连发速度
            if ("speed".equals((String) payloads.get(0))) {
                CommonUtils.setTextWithSuffix(dataBean.getSpeed(), "HZ", viewHolder.tvHzValue);
                return;
            }
            // Any other payload, such as "expand", only refreshes the collapsed or expanded state
            // and the button label.
            if (!dataBean.isExpand()) {
                viewHolder.layoutBurstHz.setVisibility(View.GONE);
                viewHolder.tvBurstHz.setText(viewHolder.tvHzValue.getText());
            } else {
                viewHolder.layoutBurstHz.setVisibility(View.VISIBLE);
                viewHolder.tvBurstHz.setText(mContext.getString(R.string.burst_save));
            }
        }
    }

    private void actionRadioGroup(CaromViewHolder viewHolder) {
        // INVISIBLE rather than GONE keeps the group's space in the row layout.
        if (actionWay == null || actionWay.length == 0) {
            viewHolder.groupSwitch.setVisibility(View.INVISIBLE);
            return;
        }
        viewHolder.groupSwitch.setVisibility(View.VISIBLE);
        // Clears buttons from a previous bind of this holder, including the layout's own
        // radio_switch buttons.
        viewHolder.groupSwitch.removeAllViews();
        for (int value : actionWay) {
            ViewRadioLand2LayoutBinding binding = ViewRadioLand2LayoutBinding.inflate(LayoutInflater.from(mContext), null, false);
            binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int id = View.generateViewId();
            final RadioButton childView = binding.methodSwitch;
            // Detaches the RadioButton from its inflated parent, because a view that already has a
            // parent cannot be added to another group.
            binding.groupSwitch.removeAllViews();
            // A generated unique id lets the RadioGroup track the checked button and lets the
            // change listener find it by checkedId.
            childView.setId(id);
            childView.setTag(value);
            childView.setText(getRadioText(value));
            childView.setBackgroundResource(R.drawable.radio_button_style);
            // 添加view
            viewHolder.groupSwitch.addView(childView);
        }
    }

    public void setActionWay(int[] actionWay) {
        this.actionWay = actionWay;
    }

    public void setMaxProgress(int min, int max) {
        this.minLength = min;
        this.maxLength = max;
    }

    /**
     * Maps modes 0, 1 and 2 to their labels; any other value gets an empty label.
     */
    private String getRadioText(int value) {
        String radioText = "";
        switch (value) {
            case 0:
                radioText = mContext.getString(R.string.switch_pressed);
                break;
            case 1:
                radioText = mContext.getString(R.string.switch_click);
                break;
            case 2:
                radioText = mContext.getString(R.string.switch_off);
                break;
            default:
        }
        return radioText;
    }

    private void initRadioValue(CaromViewHolder viewHolder, int auto) {
        int childCount = viewHolder.groupSwitch.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewHolder.groupSwitch.getChildAt(i);
            if (childView == null) {
                continue;
            }
            if (!(childView instanceof RadioButton)) {
                continue;
            }
            Object tag = childView.getTag();
            if (!(tag instanceof Integer)) {
                continue;
            }
            // Every button whose tag equals auto is checked; when none matches, the group is left
            // unchecked.
            if (auto != ((Integer) tag)) {
                continue;
            }
            // 选中符合条件的单选
            ((RadioButton) childView).setChecked(true);
        }
    }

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
