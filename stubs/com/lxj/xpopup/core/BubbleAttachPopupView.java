// Stand-in for com.lxj.xpopup.core.BubbleAttachPopupView of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup in a bubble placed next to another view. */
public abstract class BubbleAttachPopupView extends BasePopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }
}
