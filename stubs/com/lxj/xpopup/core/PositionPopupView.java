// Stand-in for com.lxj.xpopup.core.PositionPopupView of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup placed at a given position of the window. */
public abstract class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }
}
