// Stand-in for com.ss.bytertc.engine.RTCEngine (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
// No RTC service can be reached: the engine keeps its capture and playback settings locally.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.EngineConfig;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.type.AudioProfileType;

/** One engine per process, created by createRTCEngine and released by destroyRTCEngine. */
public class RTCEngine {
    private static RTCEngine instance;

    final EngineConfig config;
    final IRTCEngineEventHandler handler;
    private boolean audioCapturing;
    private boolean videoCapturing;
    private boolean screenCapturing;
    private boolean voiceReverb;
    private int playbackVolume = 100;
    private AudioProfileType audioProfile = AudioProfileType.AUDIO_PROFILE_DEFAULT;

    private RTCEngine(EngineConfig config, IRTCEngineEventHandler handler) {
        this.config = config;
        this.handler = handler;
    }

    /** Returns the existing engine when one was already created. */
    public static synchronized RTCEngine createRTCEngine(EngineConfig config, IRTCEngineEventHandler handler) {
        if (instance == null) {
            instance = new RTCEngine(config, handler);
        }
        return instance;
    }

    public static synchronized void destroyRTCEngine() {
        if (instance != null) {
            instance.audioCapturing = false;
            instance.videoCapturing = false;
            instance.screenCapturing = false;
            instance = null;
        }
    }

    public void startAudioCapture() {
        audioCapturing = true;
    }

    public void stopAudioCapture() {
        audioCapturing = false;
    }

    public void setAudioProfile(AudioProfileType profile) {
        audioProfile = profile;
    }

    /** volume runs from 0 (mute) to 400; values outside are clamped. */
    public void setPlaybackVolume(int volume) {
        playbackVolume = Math.max(0, Math.min(volume, 400));
    }

    public void stopVideoCapture() {
        videoCapturing = false;
    }

    public void stopScreenCapture() {
        screenCapturing = false;
    }

    public void enableLocalVoiceReverb(boolean enable) {
        voiceReverb = enable;
    }

    public RTCRoom createRTCRoom(String roomId) {
        return new RTCRoom(roomId);
    }
}
