// Stand-in for com.ss.bytertc.base.media.a, an R8-merged Runnable that the shrinker placed in the RTC SDK's package (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.base.media;

import android.widget.Toast;

import com.quavetro.platform.GMacroApplication;

/**
 * kind 11: shows the message c as a short toast (run on the main thread); b is the
 * RuntimeHolder that posted it.
 */
public final class a implements Runnable {
    public final int kind;
    public final Object b;
    public final Object c;

    public a(int kind, Object b, Object c) {
        this.kind = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                Toast.makeText(GMacroApplication.getInstance(), (String) c, Toast.LENGTH_SHORT).show();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
