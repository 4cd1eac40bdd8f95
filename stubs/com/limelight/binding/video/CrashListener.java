package com.limelight.binding.video;

/**
 * Stand-in for the video decoder's crash callback of the streaming client.
 */
public interface CrashListener {
    void notifyCrash(Exception e);
}
