/*
 * Binds an adapter and a fragment into a Function1 so that a single-argument callback reaches
 * OMacroRecommendFragment's static handlers. Index 0 handles a RecommendConfig and any other index
 * a List, and each handler gets the same adapter and fragment.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.landscape.adapter.MacroLandRecommendAdapter;
import com.quavetro.platform.ui.model.RecommendConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MacroLandRecommendFunction implements Function1 {
    public final int index;
    public final MacroLandRecommendAdapter adapter;
    public final OMacroRecommendFragment fragment;

    /**
     * All three values are final, so one instance always calls the same handler with the same
     * adapter and fragment.
     */
    public MacroLandRecommendFunction(MacroLandRecommendAdapter macroLandRecommendAdapter, OMacroRecommendFragment oMacroRecommendFragment, int i) {
        this.index = i;
        this.adapter = macroLandRecommendAdapter;
        this.fragment = oMacroRecommendFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return OMacroRecommendFragment.onRecommendConfigLoaded(this.adapter, this.fragment, (RecommendConfig) obj);
            default:
                return OMacroRecommendFragment.onRecommendListChanged(this.adapter, this.fragment, (List) obj);
        }
    }
}
