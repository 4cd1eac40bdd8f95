/*
 * One object serves both as an activity result callback and as the item click listener of
 * ItemMappingLandAdapter. It forwards each event to a static SeniorMappingLandFragment handler
 * together with the stored fragment.
 */
package com.quavetro.platform.landscape.macro;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quavetro.platform.ui.adapter.ItemMappingLandAdapter;

public final class SeniorMappingCallbacks implements ActivityResultCallback, ItemMappingLandAdapter.OnItemClickListener {

    public final SeniorMappingLandFragment fragment;

    public SeniorMappingCallbacks(SeniorMappingLandFragment seniorMappingLandFragment) {
        this.fragment = seniorMappingLandFragment;
    }

    /**
     * The raw callback delivers an Object that is cast to ActivityResult, so using this with a
     * contract that yields another result type throws here.
     */
    @Override
    public final void onActivityResult(Object obj) {
        SeniorMappingLandFragment.onKeyboardResult(this.fragment, (ActivityResult) obj);
    }

    /**
     * i is the clicked item position and is passed on unchanged.
     */
    @Override
    public final void onItemClick(int i) {
        SeniorMappingLandFragment.showDialogForPosition(this.fragment, i);
    }
}
