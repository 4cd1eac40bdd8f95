/*
 * Binds MacroBurst rows that show a key icon and a three-way radio group, and writes a pressed
 * radio choice straight back into the row's MacroBurst. Each bind sets the icon, checks the button
 * that matches getAuto, then attaches a new CaromCheckedListener tied to this row's holder and
 * item. The radio value and the stored value map onto each other in opposite orders, so the two
 * mappings must be changed together.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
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
import com.quavetro.platform.databinding.ItemSimpleCaromLayoutBinding;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.MacroBurst;

import java.util.List;

public class ItemSimpleCaromAdapter extends BaseAdapter<MacroBurst> {
  private final Context mContext;

  public ItemSimpleCaromAdapter(Context context, List<MacroBurst> list) {
    mContext = context;
    dataList = list;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ItemSimpleCaromLayoutBinding mBinding = ItemSimpleCaromLayoutBinding.inflate(
      LayoutInflater.from(mContext), parent, false);
    return new CaromViewHolder(mBinding.getRoot());
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    initViewHolder(holder, position);
  }

  /**
   * Binds one row. If getKeyImageIcon returns -1 for the value, the icon is cleared while the
   * radio state and listener are still set.
   */
  private void initViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof CaromViewHolder) {
      CaromViewHolder oHolder = (CaromViewHolder) holder;
      // The item comes from the adapter's own dataList, so the listener below edits that list
      // element in place.
      MacroBurst macroBurst = dataList.get(position);
      int imageResource = LatestManager.getKeyImageIcon(macroBurst.getValue());
      if (-1 == imageResource) {
        oHolder.ivKeyEvent.setImageDrawable(null);
      } else {
        oHolder.ivKeyEvent.setImageResource(imageResource);
      }
      // The radio is set before the new listener is attached, so a recycled holder still carries
      // the previous item's listener at this point; that listener's pressed check is what keeps
      // the previous item's value from being overwritten.
      initRadioValue(oHolder, macroBurst.getAuto());
      oHolder.groupSwitch.setOnCheckedChangeListener(new CaromCheckedListener(oHolder, macroBurst));
    }
  }

  /**
   * Maps auto to a button: 0 checks the third, 1 the second, and any other value, such as 2 or -1,
   * the first. A stored 5 therefore shows as the first button and only becomes 2 if the user
   * presses that button.
   */
  private void initRadioValue(CaromViewHolder holder, int value) {
    if (value == 0) {
      holder.radioSwitch3.setChecked(true);
    } else if (1 == value) {
      holder.radioSwitch2.setChecked(true);
    } else {
      holder.radioSwitch1.setChecked(true);
    }
  }

  public static class CaromViewHolder extends RecyclerView.ViewHolder {
    // 图标
    ImageView ivKeyEvent;
    // 按键设置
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

  /**
   * Holds one row's holder and item; a new instance is attached on each bind, so it always writes
   * to the item the row currently shows.
   */
  private static class CaromCheckedListener implements RadioGroup.OnCheckedChangeListener {
    CaromViewHolder holder;
    MacroBurst burst;

    CaromCheckedListener(CaromViewHolder v, MacroBurst b) {
      holder = v;
      burst = b;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

      // only react to changes made by the user
      if (!holder.itemView.findViewById(checkedId).isPressed()) {
        return;
      }

      // Reverses initRadioValue: the first button stores 2, the second 1, the third 0, and any
      // other id leaves the value unchanged.
      if (R.id.radio_switch_1 == checkedId) {
        burst.setAuto(2);
      } else if (R.id.radio_switch_2 == checkedId) {
        burst.setAuto(1);
      } else if (R.id.radio_switch_3 == checkedId) {
        burst.setAuto(0);
      }
    }
  }
}
