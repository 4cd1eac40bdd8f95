// Stand-in for com.lxj.xpopup.widget.BubbleLayout of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** A frame drawn as a speech bubble. */
public class BubbleLayout extends FrameLayout {
    public BubbleLayout(Context context) {
        super(context);
    }

    /** Side of the bubble that carries the arrow. */
    public enum Look {
        BOTTOM,
        TOP,
        LEFT,
        RIGHT
    }
}
