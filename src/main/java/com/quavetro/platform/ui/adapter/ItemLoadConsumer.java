/*
 * Adapts RxJava Consumer callbacks for three adapters. The constructor fixes an adapter, an extra
 * object and a kind. accept casts the emitted value according to kind: a Throwable for kinds 0 and
 * 1, a Long for any other kind. It then passes it, with the adapter and the cast extra object, to
 * a static handler.
 */
package com.quavetro.platform.ui.adapter;

import android.widget.TextView;

import com.quavetro.platform.ui.base.BaseAdapter;

import io.reactivex.functions.Consumer;

public final class ItemLoadConsumer implements Consumer {
    public final int kind;

    public final BaseAdapter adapter;

    /**
     * Holds a ViewHolderAndInfo for kinds 0 and 1, and the TextView to update for any other kind.
     */
    public final Object item;

    public ItemLoadConsumer(BaseAdapter baseAdapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = baseAdapter;
        this.item = item;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ItemMRecommendAdapter.onProgressError((ItemMRecommendAdapter) this.adapter, (ItemMRecommendAdapter.ViewHolderAndInfo) this.item, (Throwable) obj);
                return;
            case 1:
                ItemSRecommendAdapter.retryLoadingProgress((ItemSRecommendAdapter) this.adapter, (ItemSRecommendAdapter.ViewHolderAndInfo) this.item, (Throwable) obj);
                return;
            default:
                // Every kind other than 0 or 1 comes here and expects a Long tick and a TextView
                // item.
                ItemTimeAdapter.onTimerTick((ItemTimeAdapter) this.adapter, (TextView) this.item, (Long) obj);
                return;
        }
    }
}
