// Stand-in for com.ss.bytertc.engine.RTCRoomConfig (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.type.ChannelProfile;

/** How a user joins a room: the room kind and whether streams are published and subscribed. */
public class RTCRoomConfig {
    final ChannelProfile channelProfile;
    final String customInfo;
    final boolean publishAudio;
    final boolean publishVideo;
    final boolean subscribeAudio;
    final boolean subscribeVideo;

    public RTCRoomConfig(ChannelProfile channelProfile, String customInfo, boolean publishAudio,
            boolean publishVideo, boolean subscribeAudio, boolean subscribeVideo) {
        this.channelProfile = channelProfile;
        this.customInfo = customInfo;
        this.publishAudio = publishAudio;
        this.publishVideo = publishVideo;
        this.subscribeAudio = subscribeAudio;
        this.subscribeVideo = subscribeVideo;
    }
}
