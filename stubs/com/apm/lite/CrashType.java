// Stand-in for com.apm.lite.CrashType of ByteDance's APM Insight SDK (vendor repository only). Callers switch on ordinal(), so the order is fixed.
package com.apm.lite;

/** Kind of a crash report. */
public enum CrashType {
    LAUNCH,
    JAVA,
    NATIVE,
    ANR,
    ENSURE,
    DART
}
