// Stand-in for com.lxj.xpopup.widget.PopupDrawerLayout of XPopup (JitPack only, no registry serves it); field and method names are XPopup's own.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A drawer: the background placeHolder fills the layout and the content mChild slides in from side position.
 * dragHelper drags them; enableDrag: dragging is enabled; isDismissOnTouchOutside: a tap on the background closes the drawer;
 * isToLeft and canChildScrollLeft: a fast fling on the content closes it when isToLeft is set and canChildScrollLeft is not.
 */
public class PopupDrawerLayout extends FrameLayout {
    public ViewDragHelper dragHelper;
    public View placeHolder;
    public View mChild;
    public PopupPosition position = PopupPosition.Left;
    public boolean enableDrag = true;
    public boolean isToLeft;
    public boolean canChildScrollLeft;
    public boolean isDismissOnTouchOutside = true;

    public PopupDrawerLayout(Context context) {
        super(context);
    }

    /**
     * Clamps a left edge of the content so that it stays between closed and fully open: from
     * -width to 0 for a left drawer, from the layout width minus the content width to the layout
     * width for a right drawer.
     */
    public static int fixLeft(PopupDrawerLayout drawer, int left) {
        int contentWidth = drawer.mChild.getMeasuredWidth();
        if (drawer.position == PopupPosition.Left) {
            return Math.max(-contentWidth, Math.min(left, 0));
        }
        if (drawer.position == PopupPosition.Right) {
            int width = drawer.getMeasuredWidth();
            return Math.max(width - contentWidth, Math.min(left, width));
        }
        return left;
    }
}
