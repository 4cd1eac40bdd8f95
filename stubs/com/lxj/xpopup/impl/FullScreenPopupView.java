// Stand-in for com.lxj.xpopup.impl.FullScreenPopupView of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.lxj.xpopup.core.CenterPopupView;

/** A popup whose content fills the width of the window. */
public abstract class FullScreenPopupView extends CenterPopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
