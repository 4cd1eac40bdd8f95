/*
 * Keeps the radius label in step with the bar, and when the user lets go, stores the bar's value
 * as the radius in the layout's SeniorEvent.
 */
package com.quavetro.platform.mapper.view;

import android.widget.SeekBar;

import com.quavetro.platform.databinding.MenuSeniorBarLayoutBinding;

/**半径进度条监听**/
class MenuSeniorRadiusSeekListener implements  SeekBar.OnSeekBarChangeListener{
    final MenuSeniorLayout layout;
    final MenuSeniorBarLayoutBinding barLayoutBinding;

    public MenuSeniorRadiusSeekListener(MenuSeniorLayout layout, MenuSeniorBarLayoutBinding menuSeniorBarLayoutBinding) {
        this.layout=layout;
        this.barLayoutBinding=menuSeniorBarLayoutBinding;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Posts the label update to the bar's message queue. This also runs for programmatic
        // setProgress calls.
        seekBar.post(()->barLayoutBinding.tvRadius.setText(String.valueOf(progress)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is stored only when dragging ends, and it needs the SeniorEvent built by
        // menuViewRadius.
        MenuSeniorLayout.getSeniorEvent(layout).setRadius(seekBar.getProgress());
    }
}
