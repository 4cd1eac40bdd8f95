// Stand-in for com.lxj.xpopup.enums.LayoutStatus of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.enums;

/** Open state of a drawer layout. */
public enum LayoutStatus {
    Close
}
