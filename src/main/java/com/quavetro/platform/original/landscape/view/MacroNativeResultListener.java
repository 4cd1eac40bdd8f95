/*
 * Plays two roles for OMacroNativeFragment. As an activity result callback it forwards each result
 * by index to the macro-config, gallery or crop handler. As an adapter item-click listener it
 * always calls the item-click handler, whatever the index.
 */
package com.quavetro.platform.original.landscape.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quavetro.platform.landscape.adapter.MacroLandNativeAdapter;
import com.quavetro.platform.ui.model.MacroConfig;

public final class MacroNativeResultListener implements MacroLandNativeAdapter.OnItemClickListener, ActivityResultCallback {
    public final int index;
    public final OMacroNativeFragment fragment;

    public MacroNativeResultListener(OMacroNativeFragment oMacroNativeFragment, int i) {
        this.index = i;
        this.fragment = oMacroNativeFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.index) {
            // There is no case 0: index 0, like every value other than 1 and 2, reaches the crop
            // handler.
            case 1:
                OMacroNativeFragment.onMacroConfigResult(this.fragment, (ActivityResult) obj);
                return;
            case 2:
                OMacroNativeFragment.onGalleryResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                OMacroNativeFragment.onCropResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.quavetro.platform.landscape.adapter.MacroLandNativeAdapter.OnItemClickListener
    public final void onItemClick(int i, MacroConfig macroConfig) {
        OMacroNativeFragment.onMacroItemClick(this.fragment, i, macroConfig);
    }
}
