/*
 * Click listener that hands the clicked View, together with the KeyView and PopupWindow captured
 * at construction, to one of two static BoardSettingLayout handlers chosen by the final mode.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * BoardSettingLayout Computing/Senior 弹出按钮点击监听器
 */
public final class BoardSettingPopupClickListener implements View.OnClickListener {
    public final int mode;
    public final BoardSettingLayout layout;
    public final KeyView view;
    public final PopupWindow popupWindow;

    public BoardSettingPopupClickListener(BoardSettingLayout layout, KeyView view, PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.view = view;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 calls onComputingClick; every other value, negative ones included, falls through
        // to onSeniorClick.
        switch (mode) {
            case 0: BoardSettingLayout.onComputingClick(layout, view, popupWindow, v); break;
            default: BoardSettingLayout.onSeniorClick(layout, view, popupWindow, v); break;
        }
    }
}
