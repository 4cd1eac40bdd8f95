// Stand-in for com.ss.android.ttvecamera.w0_2, an interface that the shrinker emptied and placed in the camera package of the ByteDance RTC SDK (vendor repository only).
package com.ss.android.ttvecamera;

/** Marker type: its members were removed by the shrinker. */
public interface w0_2 {
}
