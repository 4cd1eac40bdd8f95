/*
 * Serves OSeniorMappingLandFragment both as an activity result callback for the keyboard result
 * and as the mapping adapter's item-click listener. It holds no index, so each role has exactly
 * one handler.
 */
package com.quavetro.platform.original.landscape.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quavetro.platform.ui.adapter.ItemMappingLandAdapter;

public final class SeniorMappingLandResultListener implements ActivityResultCallback, ItemMappingLandAdapter.OnItemClickListener {
    public final OSeniorMappingLandFragment fragment;

    public SeniorMappingLandResultListener(OSeniorMappingLandFragment oSeniorMappingLandFragment) {
        this.fragment = oSeniorMappingLandFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result is cast to ActivityResult, so the launcher's contract must produce that type.
        OSeniorMappingLandFragment.onKeyboardResult(this.fragment, (ActivityResult) obj);
    }

    @Override // com.quavetro.platform.ui.adapter.ItemMappingLandAdapter.OnItemClickListener
    public final void onItemClick(int i) {
        // The clicked position goes through unchanged.
        OSeniorMappingLandFragment.onItemClick(this.fragment, i);
    }
}
