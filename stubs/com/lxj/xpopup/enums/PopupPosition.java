// Stand-in for com.lxj.xpopup.enums.PopupPosition of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.enums;

/** Side a drawer popup opens from. */
public enum PopupPosition {
    Left,
    Right
}
