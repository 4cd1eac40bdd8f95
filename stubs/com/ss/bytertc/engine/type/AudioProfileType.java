// Stand-in for com.ss.bytertc.engine.type.AudioProfileType (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine.type;

/** Audio quality profile of an engine. */
public enum AudioProfileType {
    AUDIO_PROFILE_DEFAULT
}
