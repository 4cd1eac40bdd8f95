/*
 * Feeds each LiveData value to the refreshAdapterData method of one of two adapter classes, picked
 * by the type given at construction. Both the value and the adapter are cast, to a raw List and to
 * the matching adapter class, so type 0 needs an ItemKeyTestAdapter.
 */
package com.quavetro.platform.ui.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.adapter.ItemKeyTestAdapter;
import com.quavetro.platform.ui.adapter.ItemMatter2Adapter;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.util.List;

public final class AdapterDataObserver implements Observer {
    public final int type;
    public final BaseAdapter adapter;

    public AdapterDataObserver(BaseAdapter baseAdapter, int type) {
        this.type = type;
        this.adapter = baseAdapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object data) {
        switch (this.type) {
            case 0:
                ((ItemKeyTestAdapter) this.adapter).refreshAdapterData((List) data);
                return;
            // Any type other than 0 expects an ItemMatter2Adapter.
            default:
                ((ItemMatter2Adapter) this.adapter).refreshAdapterData((List) data);
                return;
        }
    }
}
