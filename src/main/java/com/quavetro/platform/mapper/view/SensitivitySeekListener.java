/*
 * Works like the radius listener, but for sensitivity: every progress change, including button
 * steps and the initial value, is shown in the label. The value reaches the working SeniorEvent
 * only when a drag is released.
 */
package com.quavetro.platform.mapper.view;

import android.widget.SeekBar;

import com.quavetro.platform.databinding.MenuSeniorBarLayoutBinding;

/**
 * 灵敏度
 */
class SensitivitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final MenuSeniorBarLayoutBinding barLayoutBinding;
    final MenuJoystickLayout layout;

    public SensitivitySeekListener(final MenuJoystickLayout layout, final MenuSeniorBarLayoutBinding barLayoutBinding) {
        this.layout = layout;
        this.barLayoutBinding = barLayoutBinding;
    }

    private static void updateSensitivityLabel(final MenuSeniorBarLayoutBinding barLayoutBinding, final int progress) {
        barLayoutBinding.tvSensitivity.setText(String.valueOf(progress));
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        final MenuSeniorBarLayoutBinding barLayoutBinding = this.barLayoutBinding;
        // The label update is posted to run later on the bar's queue, with the progress captured
        // now.
        seekBar.post(() -> updateSensitivityLabel(barLayoutBinding, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // getSeniorEvent is non-null here because the listener is attached only after
        // menuViewRadius creates the copy.
        layout.getSeniorEvent().setSensitivity(seekBar.getProgress());
    }
}
