/*
 * Bridges two callbacks to OSeniorMappingFragment: the result of an activity launched for editing,
 * and a click on a row of the mapping list. The fragment is fixed at construction and passed first
 * to each static handler.
 */
package com.quavetro.platform.original.portrait.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quavetro.platform.ui.adapter.ItemMappingAdapter;

public final class SeniorMappingListener implements ItemMappingAdapter.OnItemClickListener, ActivityResultCallback {
    public final OSeniorMappingFragment fragment;

    public SeniorMappingListener(OSeniorMappingFragment oSeniorMappingFragment) {
        this.fragment = oSeniorMappingFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The raw ActivityResultCallback hands in an Object, which is cast here to ActivityResult;
        // the result code and data are left for the handler to check.
        OSeniorMappingFragment.handleEditResult(this.fragment, (ActivityResult) obj);
    }

    @Override // com.quavetro.platform.ui.adapter.ItemMappingAdapter.OnItemClickListener
    public final void onItemClick(int position) {
        // The row index from ItemMappingAdapter is passed on to open the button dialog at that
        // position.
        OSeniorMappingFragment.showButtonDialogAt(this.fragment, position);
    }
}
