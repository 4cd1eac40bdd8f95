// Stand-in for com.lxj.xpopup.core.PopupInfo of XPopup (JitPack only, no registry serves it); field names are the shrunk ones the callers use.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Options of one popup. a: the back key dismisses it; b: a touch outside the content dismisses it.
 * The other flags are kept for the callers that set them.
 */
public class PopupInfo {
    public Boolean a = Boolean.TRUE;
    public Boolean b = Boolean.TRUE;
    public Boolean c;
    public Boolean e;
    public Boolean f;
    public boolean g;
    public boolean h;
    public XPopupCallback xPopupCallback;
}
