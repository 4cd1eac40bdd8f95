// Stand-in for com.lxj.xpopup.core.PopupInfo of XPopup (JitPack only, no registry serves it); field names are XPopup's own but for the shrunk flags c to h, whose XPopup names their use does not show.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Options of one popup. isDismissOnBackPressed: the back key dismisses it; isDismissOnTouchOutside: a touch outside the content dismisses it.
 * The other flags are kept for the callers that set them.
 */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = Boolean.TRUE;
    public Boolean isDismissOnTouchOutside = Boolean.TRUE;
    public Boolean c;
    public Boolean e;
    public Boolean f;
    public boolean g;
    public boolean h;
    public XPopupCallback xPopupCallback;
}
