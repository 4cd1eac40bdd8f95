// Stand-in for com.lxj.xpopup.widget.PositionPopupContainer of XPopup (JitPack only, no registry serves it); field names are the shrunk ones the callers use.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.lxj.xpopup.enums.DragOrientation;

/**
 * Holds a positioned popup that a drags in direction d; c is the fraction of its size past which
 * a drag counts.
 */
public class PositionPopupContainer extends FrameLayout {
    public ViewDragHelper a;
    public float c;
    public DragOrientation d;

    public PositionPopupContainer(Context context) {
        super(context);
    }
}
