// Stand-in for the video decoder's crash callback of the streaming client.
package com.limelight.binding.video;

public interface CrashListener {
    void notifyCrash(Exception e);
}
