/*
 * Interface with one method, generate, which receives one MacroConfig.
 */
package com.quavetro.platform.inter;

import com.quavetro.platform.ui.model.MacroConfig;

public interface MacroCallBack {
    void generate(MacroConfig macroConfig);
}
