/*
 * Exposes two OMapperRecommendFragment callbacks as a Kotlin Function1 and hands each one the
 * adapter captured at construction. The constructor's argument order decides the callback:
 * fragment first selects list loading, and adapter first selects setting selection.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.landscape.adapter.MapperRecommendAdapter;
import com.quavetro.platform.ui.model.RecommendSetting;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MapperRecommendAction implements Function1 {

    // Set by the constructor used: 0 for list loading, 1 for setting selection.
    public final int kind;
    public final MapperRecommendAdapter adapter;
    public final OMapperRecommendFragment fragment;

    public MapperRecommendAction(MapperRecommendAdapter adapter, OMapperRecommendFragment fragment) {
        this.kind = 1;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument is cast to List for kind 0 and to RecommendSetting otherwise, so each
        // instance must receive only the value type of its own kind.
        switch (kind) {
            case 0:
                OMapperRecommendFragment target = fragment;
                return OMapperRecommendFragment.onRecommendListLoaded(target, adapter, (List) arg);
            default:
                return OMapperRecommendFragment.onRecommendSettingSelected(adapter, fragment, (RecommendSetting) arg);
        }
    }

    public MapperRecommendAction(OMapperRecommendFragment arg1, MapperRecommendAdapter arg2) {
        this.kind = 0;
        this.fragment = arg1;
        this.adapter = arg2;
    }
}
