// Stand-in for com.ss.android.ttvecamera.s_2, an R8-merged class that the shrinker placed in the camera package of the ByteDance RTC SDK (vendor repository only).
package com.ss.android.ttvecamera;

/** An object whose role is chosen by kind; callers keep it in typed slots. */
public final class s_2 {
    public final int kind;

    public s_2(int kind) {
        this.kind = kind;
    }
}
