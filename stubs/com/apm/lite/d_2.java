// Stand-in for com.apm.lite.d_2, an R8-merged class that the shrinker placed in the package of ByteDance's APM Insight SDK (vendor repository only).
package com.apm.lite;

import android.util.Log;

/** An object whose role is chosen by kind; callers keep it in typed slots. */
public final class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    /** Reports that an APM task failed, to the Android log with the calling stack. */
    public static void c() {
        Log.w("apm", "task failed", new Throwable());
    }
}
