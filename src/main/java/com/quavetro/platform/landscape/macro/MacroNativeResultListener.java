/*
 * Serves two callback roles for MacroNativeFragment. As an activity result callback it routes the
 * returned ActivityResult to one of three handlers by type code. As the adapter's item click
 * listener it forwards the clicked index and macro config.
 */
package com.quavetro.platform.landscape.macro;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quavetro.platform.landscape.adapter.MacroLandNativeAdapter;
import com.quavetro.platform.ui.model.MacroConfig;

public final class MacroNativeResultListener implements ActivityResultCallback, MacroLandNativeAdapter.OnItemClickListener {
    public final MacroNativeFragment fragment;
    public final int type;

    public MacroNativeResultListener(MacroNativeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // 0 and 1 choose the first two handlers and any other value the third. The result object
        // is cast to ActivityResult in every branch.
        switch (this.type) {
            case 0:
                MacroNativeFragment.onFirstActivityResult(this.fragment, (ActivityResult) obj);
                return;
            case 1:
                MacroNativeFragment.onSecondActivityResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                MacroNativeFragment.onThirdActivityResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.quavetro.platform.landscape.adapter.MacroLandNativeAdapter.OnItemClickListener
    public void onItemClick(int i, MacroConfig macroConfig) {
        MacroNativeFragment.onMacroItemClick(this.fragment, i, macroConfig);
    }
}
