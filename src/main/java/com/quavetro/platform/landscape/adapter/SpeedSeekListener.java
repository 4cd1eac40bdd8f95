/*
 * Keeps one burst row's speed in step with its slider. Each progress change, whether from the user
 * or from code, is written to the bean, and then a "speed" partial rebind is posted for the bound
 * position, which updates only the HZ label.
 */
package com.quavetro.platform.landscape.adapter;

import android.widget.SeekBar;

import com.quavetro.platform.ui.model.MacroBurst;

/**
 * 进度条监听
 */
class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ItemSeniorBurstAdapter adapter;
    final MacroBurst burst;
    final ItemSeniorBurstAdapter.CaromViewHolder holder;
    final int position;

    public SpeedSeekListener(ItemSeniorBurstAdapter adapter, MacroBurst burst, ItemSeniorBurstAdapter.CaromViewHolder holder, int position) {
        this.adapter = adapter;
        this.burst = burst;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        burst.setSpeed(progress);
        holder.speedTorrent.post(() -> adapter.notifyItemChanged(position, "speed"));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
