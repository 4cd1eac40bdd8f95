// Stand-in for com.lxj.xpopup.enums.DragOrientation of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.enums;

/** Direction in which a positioned popup may be dragged away. */
public enum DragOrientation {
    DragToUp,
    DragToBottom,
    DragToLeft,
    DragToRight
}
