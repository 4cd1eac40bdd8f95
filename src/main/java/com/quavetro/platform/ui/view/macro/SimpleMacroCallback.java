/*
 * Serves SimpleMacroActivity both as the TabLayoutMediator tab strategy and as the MacroCallBack
 * that receives generated configs. Tab setup ignores the mode, while generate uses it to choose
 * between saving and exiting or saving and keeping the screen open.
 */
package com.quavetro.platform.ui.view.macro;

import com.quavetro.platform.inter.MacroCallBack;
import com.quavetro.platform.ui.model.MacroConfig;

import com.google.android.material.tabs.TabLayoutMediator;

/**
 * SimpleMacroActivity 的 Tab 回调 + 宏生成监听器适配器
 */
public final class SimpleMacroCallback implements MacroCallBack, TabLayoutMediator.TabConfigurationStrategy {

    public final int mode;
    public final SimpleMacroActivity activity;

    public SimpleMacroCallback(SimpleMacroActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        SimpleMacroActivity.configureTab(activity, tab, position);
    }

    @Override
    public void generate(MacroConfig config) {
        // Mode 0 saves and exits; any other value saves and leaves the screen open.
        switch (mode) {
            case 0 -> SimpleMacroActivity.saveConfigAndExit(activity, config);
            default -> SimpleMacroActivity.saveConfigKeepOpen(activity, config);
        }
    }
}
