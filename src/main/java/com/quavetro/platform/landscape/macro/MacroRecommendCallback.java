/*
 * Acts as a Kotlin one-argument function that hands its argument, together with the stored adapter
 * and fragment, to a static MacroRecommendFragment handler and returns that handler's result. Type
 * 0 treats the argument as a clicked RecommendConfig, and any other type treats it as a loaded
 * recommendation list.
 */
package com.quavetro.platform.landscape.macro;

import com.quavetro.platform.landscape.adapter.MacroLandRecommendAdapter;
import com.quavetro.platform.ui.model.RecommendConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MacroRecommendCallback implements Function1 {
    // Selects the handler that results are forwarded to.
    public final int type;
    public final MacroLandRecommendAdapter adapter;
    public final MacroRecommendFragment fragment;

    public MacroRecommendCallback(MacroLandRecommendAdapter macroLandRecommendAdapter, MacroRecommendFragment macroRecommendFragment, int i) {
        this.type = i;
        this.adapter = macroLandRecommendAdapter;
        this.fragment = macroRecommendFragment;
    }

    /**
     * The argument is cast only when invoked, so a value of the wrong class fails with
     * ClassCastException at that moment. A null argument passes either cast.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return MacroRecommendFragment.onRecommendItemClick(this.adapter, this.fragment, (RecommendConfig) obj);
            default:
                return MacroRecommendFragment.onRecommendListLoaded(this.adapter, this.fragment, (List) obj);
        }
    }
}
