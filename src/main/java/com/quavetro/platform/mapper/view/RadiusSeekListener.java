/*
 * Keeps the radius label and the working SeniorEvent in step with the radius seek bar of
 * MenuJoystickLayout. The label follows every progress change, while the value is stored only when
 * a drag ends.
 */
package com.quavetro.platform.mapper.view;

import android.widget.SeekBar;

import com.quavetro.platform.databinding.MenuSeniorBarLayoutBinding;

/**
 * 圆心点半径
 */
class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MenuSeniorBarLayoutBinding barLayoutBinding;
    final MenuJoystickLayout layout;

    public RadiusSeekListener(final MenuJoystickLayout layout, final MenuSeniorBarLayoutBinding barLayoutBinding) {
        this.layout = layout;
        this.barLayoutBinding = barLayoutBinding;
    }

    private static void updateRadiusLabel(final MenuSeniorBarLayoutBinding barLayoutBinding, final int progress) {
        barLayoutBinding.tvRadius.setText(String.valueOf(progress));
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        final MenuSeniorBarLayoutBinding barLayoutBinding = this.barLayoutBinding;
        // Posting defers the label update to the bar's message queue, using the progress captured
        // at this change.
        seekBar.post(() -> updateRadiusLabel(barLayoutBinding, progress));
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Progress set in code by the step buttons does not reach this method, so those buttons
        // store the value themselves.
        layout.getSeniorEvent().setRadius(seekBar.getProgress());
    }
}
