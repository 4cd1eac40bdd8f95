// Stand-in for com.lxj.xpopup.widget.PositionPopupContainer of XPopup (JitPack only, no registry serves it); field names are XPopup's own.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.lxj.xpopup.enums.DragOrientation;

/**
 * Holds a positioned popup that dragHelper drags in direction dragOrientation; dragRatio is the fraction of its size past which
 * a drag counts.
 */
public class PositionPopupContainer extends FrameLayout {
    public ViewDragHelper dragHelper;
    public float dragRatio;
    public DragOrientation dragOrientation;

    public PositionPopupContainer(Context context) {
        super(context);
    }
}
