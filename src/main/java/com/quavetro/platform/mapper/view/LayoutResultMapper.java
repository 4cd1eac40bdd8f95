/*
 * Function that feeds a Long into one of four key-view list factories picked by the final mode, so
 * it can be passed wherever a Function<Long, Object> is expected.
 */
package com.quavetro.platform.mapper.view;

import java.util.function.Function;

/**
 * Layout结果映射器
 * Maps a Long value through the layout factory selected by mode
 */
public final class LayoutResultMapper implements Function<Long, Object> {
    public final int mode;

    public LayoutResultMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Long x) {
        switch (mode) {
            case 0: return BoardDisplayLayout.createKeyViewList(x);
            case 1: return BoardSettingLayout.createKeyBoardViewList(x);
            case 2: return BoardSettingLayout.createKeyViewList(x);
            // Modes outside 0 to 2 all use the macro factory.
            default: return MacroDefinitionSettingLayout.createKeyViewList(x);
        }
    }
}
