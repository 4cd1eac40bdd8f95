// Stand-in for com.lxj.xpopup.core.AttachPopupView of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup placed next to another view. */
public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
