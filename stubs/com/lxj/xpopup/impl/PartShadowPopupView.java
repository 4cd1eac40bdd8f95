// Stand-in for com.lxj.xpopup.impl.PartShadowPopupView of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** A popup that shades only part of the window. */
public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }
}
