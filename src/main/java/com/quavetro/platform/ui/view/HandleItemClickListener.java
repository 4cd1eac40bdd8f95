/*
 * Implements the item-click interfaces of both ItemHandleAdapter and ItemMatter2Adapter. It holds
 * the activity and adapter under their base types and casts them according to kind. Kind 0 selects
 * an adaptable in HandleActivity, and any other value sends the click to MatterListActivity.
 */
package com.quavetro.platform.ui.view;

import com.quavetro.platform.ui.adapter.ItemHandleAdapter;
import com.quavetro.platform.ui.adapter.ItemMatter2Adapter;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseAdapter;

// Clics sur les items de la liste de marchandises/poignees (selection d'un adaptable).
public final class HandleItemClickListener implements ItemHandleAdapter.OnItemClickListener, ItemMatter2Adapter.OnItemClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final BaseAdapter adapter;

    /**
     * The activity and adapter must match the kind, or onItemClick throws ClassCastException; for
     * example, kind 0 needs a HandleActivity and an ItemHandleAdapter.
     */
    public HandleItemClickListener(BaseActivity activity, BaseAdapter adapter, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(int i) {
        switch (kind) {
            case 0: HandleActivity.selectAdaptable((HandleActivity) this.activity, (ItemHandleAdapter) this.adapter, i); return;
            default: MatterListActivity.onMatterItemClick((MatterListActivity) this.activity, (ItemMatter2Adapter) this.adapter, i); return;
        }
    }
}
