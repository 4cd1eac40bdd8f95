/*
 * Click listener that pairs a MacroDefinitionAttributeLayout with a MenuRockerBarLayoutBinding and
 * passes both, plus the clicked View, to the radius, sensitivity or toggle handler chosen by the
 * final mode. The binding is forwarded as given, so the handler works on whichever bar this
 * instance was built with.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;

import com.quavetro.platform.databinding.MenuRockerBarLayoutBinding;

/**
 * 宏属性菜单摇杆按钮点击监听器（多模式）
 * 0-1: 半径减少/增加
 * 2-3: 灵敏度减少/增加
 * 4: 反转切换
 */
public final class MacroAttributeRockerBarClickListener implements View.OnClickListener {
    public final int mode;
    public final MacroDefinitionAttributeLayout layout;
    public final MenuRockerBarLayoutBinding binding;

    public MacroAttributeRockerBarClickListener(MacroDefinitionAttributeLayout layout, MenuRockerBarLayoutBinding binding, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: MacroDefinitionAttributeLayout.onRadiusDecreaseClick(layout, binding, v); break;
            case 1: MacroDefinitionAttributeLayout.onRadiusIncreaseClick(layout, binding, v); break;
            case 2: MacroDefinitionAttributeLayout.onSensitivityDecreaseClick(layout, binding, v); break;
            case 3: MacroDefinitionAttributeLayout.onSensitivityIncreaseClick(layout, binding, v); break;
            // Mode 4 and any value outside 0 to 3 run onOppositeToggleClick.
            default: MacroDefinitionAttributeLayout.onOppositeToggleClick(layout, binding, v); break;
        }
    }
}
