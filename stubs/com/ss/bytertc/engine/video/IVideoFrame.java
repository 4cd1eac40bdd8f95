// Stand-in for com.ss.bytertc.engine.video.IVideoFrame (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine.video;

/** A reference-counted video frame. */
public interface IVideoFrame {
    /** Drops one reference; the frame's buffers are freed with the last one. */
    void releaseRef();
}
