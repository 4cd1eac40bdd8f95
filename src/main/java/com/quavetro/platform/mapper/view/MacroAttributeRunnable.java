/*
 * Runnable that refreshes one attribute-menu label for the stored index; target is held as Object
 * so it can be a TACanvas, TADuring or MenuScreenBarLayoutBinding, and run casts it to whatever
 * the mode needs.
 */
package com.quavetro.platform.mapper.view;

import com.quavetro.platform.databinding.MenuScreenBarLayoutBinding;

/**
 * 宏属性菜单运行时任务（多模式）
 * 0: 间隔更新
 * 1: 时长更新
 * 2: 范围更新
 */
public final class MacroAttributeRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;

    public MacroAttributeRunnable(int index, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        // A target of the wrong type for the mode throws ClassCastException at run time.
        switch (mode) {
            case 0: MacroDefinitionAttributeLayout.TACanvas.updateIntervalText((MacroDefinitionAttributeLayout.TACanvas) target, index); break;
            case 1: MacroDefinitionAttributeLayout.TADuring.updateDuringText((MacroDefinitionAttributeLayout.TADuring) target, index); break;
            default: MacroDefinitionAttributeLayout.TARange.updateRangeText((MenuScreenBarLayoutBinding) target, index); break;
        }
    }
}
