/*
 * Kotlin function object tying a MapperRecommendFragment and its adapter to one of two fragment
 * callbacks. The constructor's parameter order sets the selector: adapter first gives 1, fragment
 * first gives 0. Callers therefore choose the callback by argument order alone.
 */
package com.quavetro.platform.landscape.mapper;

import com.quavetro.platform.landscape.adapter.MapperRecommendAdapter;
import com.quavetro.platform.ui.model.RecommendSetting;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MapperRecommendInvoker implements Function1 {
    // 0 handles the recommend list, 1 handles a single recommend setting.
    public final int selector;
    public final MapperRecommendAdapter adapter;
    public final MapperRecommendFragment fragment;

    public MapperRecommendInvoker(MapperRecommendAdapter adapter, MapperRecommendFragment fragment) {
        this.selector = 1;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // The two targets take their parameters in different orders, fragment first for
                // the list and adapter first for the detail; any selector other than 0 goes to the
                // detail.
                return MapperRecommendFragment.handleRecommendList(this.fragment, this.adapter, (List) obj);
            default:
                return MapperRecommendFragment.onRecommendConfigDetail(this.adapter, this.fragment, (RecommendSetting) obj);
        }
    }

    public MapperRecommendInvoker(MapperRecommendFragment fragment, MapperRecommendAdapter adapter) {
        this.selector = 0;
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
