// Stand-in for com.ss.bytertc.engine.utils.TextureHelper (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository); d is the shrunk name the caller uses.
package com.ss.bytertc.engine.utils;

import android.opengl.GLES20;

/** Owns one OpenGL texture of the GL thread it was made on. */
public final class TextureHelper {
    public int textureId;

    /** Deletes the texture, if one is held; runs on the GL thread. */
    public static void d(TextureHelper helper) {
        if (helper.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{helper.textureId}, 0);
            helper.textureId = 0;
        }
    }
}
