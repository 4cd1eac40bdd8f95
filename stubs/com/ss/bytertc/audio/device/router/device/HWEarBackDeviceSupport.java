// Stand-in for com.ss.bytertc.audio.device.router.device.HWEarBackDeviceSupport (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.audio.device.router.device;

/** Told the result code of the Huawei ear-monitor (ear-back) audio engine. */
public interface HWEarBackDeviceSupport {
    void onResult(int resultCode);
}
