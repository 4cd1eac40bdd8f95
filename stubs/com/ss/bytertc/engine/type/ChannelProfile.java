// Stand-in for com.ss.bytertc.engine.type.ChannelProfile (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine.type;

/** Kind of room a user joins. */
public enum ChannelProfile {
    CHANNEL_PROFILE_CHAT_ROOM
}
