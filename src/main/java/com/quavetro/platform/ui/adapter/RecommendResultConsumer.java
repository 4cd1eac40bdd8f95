/*
 * Consumes two RxJava streams for ItemMRecommendAdapter. The constructor fixes the adapter and a
 * kind. kind 0 treats each emitted value as a Long progress tick, and any other kind treats it as
 * a DataBean response for the configuration handler.
 */
package com.quavetro.platform.ui.adapter;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class RecommendResultConsumer implements Consumer {
    public final int kind;

    public final ItemMRecommendAdapter adapter;

    public RecommendResultConsumer(ItemMRecommendAdapter itemMRecommendAdapter, int kind) {
        this.kind = kind;
        this.adapter = itemMRecommendAdapter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ItemMRecommendAdapter.onProgressTick(this.adapter, (Long) obj);
                return;
            default:
                ItemMRecommendAdapter.onConfigResponse(this.adapter, (DataBean) obj);
                return;
        }
    }
}
