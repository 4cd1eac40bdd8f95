// Stand-in for com.lxj.xpopup.util.d_2, an R8-merged holder class that the shrinker placed in XPopup's package (XPopup is JitPack only).
package com.lxj.xpopup.util;

/**
 * A plain holder of seven slots; what each slot holds depends on the kind it was made for.
 */
public final class d_2 {
    public final int kind;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    public d_2(int kind) {
        this.kind = kind;
    }
}
