/*
 * Turns an item click from ItemEquipmentAdapter into a call on EquipmentActivity, passing along
 * the adapter given at construction and the clicked index. Kind 0 shows a dialog for that item,
 * and any other value opens the matter list for it.
 */
package com.quavetro.platform.ui.view;

import com.quavetro.platform.ui.adapter.ItemEquipmentAdapter;

// Clics sur un item d'equipement, repartis par kind.
public final class EquipmentItemClickListener implements ItemEquipmentAdapter.OnItemClickListener {
    public final int kind;
    public final EquipmentActivity activity;
    public final ItemEquipmentAdapter adapter;

    public EquipmentItemClickListener(EquipmentActivity activity, ItemEquipmentAdapter adapter, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(int i) {
        switch (kind) {
            case 0: EquipmentActivity.showDialogForItem(this.activity, this.adapter, i); return;
            default: EquipmentActivity.openMatterList(this.activity, this.adapter, i); return;
        }
    }
}
