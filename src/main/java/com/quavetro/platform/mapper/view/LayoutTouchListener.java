/*
 * Touch listener whose boolean result comes straight from the selected layout's static handler, so
 * that handler decides whether the event counts as consumed.
 */
package com.quavetro.platform.mapper.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 设置布局触摸监听器（多模式）
 * 0: BoardSettingLayout
 * 1: MacroDefinitionSettingLayout
 */
public final class LayoutTouchListener implements View.OnTouchListener {
    public final int mode;

    public LayoutTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                return BoardSettingLayout.onBoardSettingLayoutPerformClick(v, event);
            // Any mode except 0 uses the macro layout handler.
            default:
                return MacroDefinitionSettingLayout.onLayoutTouchPerformClick(v, event);
        }
    }
}
