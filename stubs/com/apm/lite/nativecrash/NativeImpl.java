// Stand-in for com.apm.lite.nativecrash.NativeImpl of ByteDance's APM Insight SDK (vendor repository only). The native crash library is absent, so the settings are kept in Java.
package com.apm.lite.nativecrash;

/** Settings of the native crash handler. */
public final class NativeImpl {
    private static volatile boolean resendSigQuit;
    private static volatile boolean uploadEnded;

    /** Marks the upload of pending native reports as finished. */
    public static void setUploadEnd() {
        uploadEnded = true;
    }

    /** Whether SIGQUIT is passed on to the runtime after an ANR dump. */
    public static void setResendSigQuit(boolean resend) {
        resendSigQuit = resend;
    }

    public static boolean isResendSigQuit() {
        return resendSigQuit;
    }
}
