/*
 * Forwards mapper callbacks to a BoardSettingLayout: complete sends an id to the edit or topic
 * menu dispatcher picked by the final mode, and receive passes events to the layout's keyboard
 * handler.
 */
package com.quavetro.platform.mapper.view;

import com.quavetro.platform.mapper.inner.MapperNoCallback;
import com.quavetro.platform.mapper.inner.SettingModeCallback;
import com.talneno.platform.kr.model.MapModeEvent;

/**
 * BoardSettingLayout 回调（多模式）
 * 0: 编辑菜单, 1: 主题菜单
 */
public final class BoardSettingCallback implements MapperNoCallback, SettingModeCallback {
    public final int mode;
    public final BoardSettingLayout layout;

    public BoardSettingCallback(BoardSettingLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void complete(int id) {
        // Every mode other than 0, negative values included, selects the topic menu.
        if (mode == 0) {
            BoardSettingLayout.dispatchEditMenu(layout, id);
        } else {
            BoardSettingLayout.dispatchTopicMenu(layout, id);
        }
    }

    @Override
    public void receive(Object event) {
        // An argument that is not a MapModeEvent throws ClassCastException here.
        BoardSettingLayout.onKeyboardEvent(layout, (MapModeEvent) event);
    }
}
