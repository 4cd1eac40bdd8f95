/*
 * Handles a long press on a share-code dialog layout by delegating to a static o method, with the
 * dialog binding and the pressed view. The call goes to OConfigNativeFragment when classId is 0
 * and to ConfigNativeFragment otherwise.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

import com.quavetro.platform.databinding.DialogShareCodeLayoutBinding;
import com.quavetro.platform.ui.view.macro.fragment.ConfigNativeFragment;

public final class ShareCodeLongClickListener implements View.OnLongClickListener {
    public final int classId;
    public final DialogShareCodeLayoutBinding binding;

    public ShareCodeLongClickListener(DialogShareCodeLayoutBinding binding, int i) {
        this.classId = i;
        this.binding = binding;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The callee's boolean is returned as is; Android treats true as the long press being
        // consumed.
        switch (this.classId) {
            case 0:
                return OConfigNativeFragment.o(this.binding, view);
            default:
                return ConfigNativeFragment.o(this.binding, view);
        }
    }
}
