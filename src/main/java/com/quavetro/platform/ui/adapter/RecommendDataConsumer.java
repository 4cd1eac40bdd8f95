/*
 * RxJava consumer that hands results to ItemSRecommendAdapter. Its integer action decides whether
 * the emitted object is treated as a config response or a progress tick.
 */
package com.quavetro.platform.ui.adapter;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

/**
 * The Consumer is raw, so accept receives a plain Object. The caller must subscribe each instance
 * to a stream whose type matches its action, or the cast throws.
 */
public final class RecommendDataConsumer implements Consumer {
    public final int action;
    public final ItemSRecommendAdapter adapter;

    public RecommendDataConsumer(ItemSRecommendAdapter itemSRecommendAdapter, int i) {
        this.action = i;
        this.adapter = itemSRecommendAdapter;
    }

    // Action 0 receives a DataBean, any other action a Long tick.
    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                ItemSRecommendAdapter.onConfigReceived(this.adapter, (DataBean) obj);
                return;
            default:
                ItemSRecommendAdapter.onProgressTick(this.adapter, (Long) obj);
                return;
        }
    }
}
