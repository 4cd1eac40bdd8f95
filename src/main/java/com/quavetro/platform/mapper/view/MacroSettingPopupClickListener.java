/*
 * Click listener that forwards a popup button click, with the KeyView and PopupWindow fixed at
 * construction, to MacroDefinitionSettingLayout's onComputingClick or onSeniorClick; it mirrors
 * the board-setting popup listener but targets the macro layout.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * MacroDefinitionSettingLayout Computing/Senior 弹出按钮点击监听器
 */
public final class MacroSettingPopupClickListener implements View.OnClickListener {
    public final int mode;
    public final MacroDefinitionSettingLayout layout;
    public final KeyView view;
    public final PopupWindow popupWindow;

    public MacroSettingPopupClickListener(MacroDefinitionSettingLayout layout, KeyView view, PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.view = view;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // Any mode but 0 calls onSeniorClick.
        if (mode == 0) {
            MacroDefinitionSettingLayout.onComputingClick(layout, view, popupWindow, v);
        } else {
            MacroDefinitionSettingLayout.onSeniorClick(layout, view, popupWindow, v);
        }
    }
}
