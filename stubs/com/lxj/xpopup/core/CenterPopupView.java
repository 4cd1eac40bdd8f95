// Stand-in for com.lxj.xpopup.core.CenterPopupView of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup whose content sits in the middle of the window. */
public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
