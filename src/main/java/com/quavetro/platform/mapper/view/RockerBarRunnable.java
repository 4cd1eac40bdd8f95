/*
 * Runnable that refreshes the radius or sensitivity text on a MenuRockerBarLayoutBinding for the
 * stored index, through MacroDefinitionAttributeLayout's static updaters chosen by the final mode.
 */
package com.quavetro.platform.mapper.view;

import com.quavetro.platform.databinding.MenuRockerBarLayoutBinding;

/**
 * 摇杆SeekBar运行时任务（多模式）
 * 0: 半径更新
 * 1: 灵敏度更新
 */
public final class RockerBarRunnable implements Runnable {
    public final int mode;
    public final MenuRockerBarLayoutBinding binding;
    public final int index;

    public RockerBarRunnable(MenuRockerBarLayoutBinding binding, int index, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: MacroDefinitionAttributeLayout.TARadius.updateRadiusText(binding, index); break;
            // Every mode but 0 updates sensitivity.
            default: MacroDefinitionAttributeLayout.TASensitivity.updateSensitivityText(binding, index); break;
        }
    }
}
