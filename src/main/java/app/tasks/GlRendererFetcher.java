/*
 * GLSurfaceView renderer whose only work happens once the surface is created. It reads the
 * GL_RENDERER string and stores it with Build.FINGERPRINT on the GlPreferences object. It commits
 * both values under "Renderer" and "Fingerprint", logs the result, and posts a DispatchRunnable to
 * the UI thread. rendererMode 0 treats the activity as a PcActivity and posts selector 5; any
 * other value treats it as a PcView and posts selector 6. Drawing and resize callbacks do nothing
 * in either mode.
 */
package app.tasks;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.limelight.PcActivity;
import com.limelight.PcView;
import com.limelight.preferences.GlPreferences;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlRendererFetcher implements GLSurfaceView.Renderer {
    public final Activity activity;
    public final GlPreferences renderInfo;
    /**
     * Checked only when a callback fires: 0 needs a PcActivity, and any other value needs a
     * PcView, or the cast in onSurfaceCreated throws.
     */
    public final int rendererMode;

    public GlRendererFetcher(Activity activity, GlPreferences renderInfo, int rendererMode) {
        this.rendererMode = rendererMode;
        this.activity = activity;
        this.renderInfo = renderInfo;
    }

    private final void onRenderStart(GL10 gl) {
    }

    private final void onViewportSet(GL10 gl, int x, int y) {
    }

    private final void onViewportReset(GL10 gl, int x, int y) {
    }

    private final void onRenderEnd(GL10 gl) {
    }
    @Override
    public final void onDrawFrame(GL10 gl) {
        switch (this.rendererMode){
            case 0:{
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        switch (this.rendererMode){
            case 0:{
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        switch (this.rendererMode){
            case 0:{
                // onSurfaceCreated runs on the GL thread with a current context, which glGetString
                // needs to return the renderer name.
                String glRenderer = gl.glGetString(GL10.GL_RENDERER);
                GlPreferences renderInfo = this.renderInfo;
                renderInfo.glRenderer = glRenderer;
                renderInfo.savedFingerprint = Build.FINGERPRINT;
                // commit() writes synchronously and blocks the GL thread, so the values are
                // already persisted when the UI-thread runnable is posted.
                renderInfo.prefs.edit().putString("Renderer", renderInfo.glRenderer).putString("Fingerprint", renderInfo.savedFingerprint).commit();
                AppLog.logInfo("Fetched GL Renderer: " + renderInfo.glRenderer);
                ((PcActivity) this.activity).runOnUiThread(new DispatchRunnable(this, 5));
                break;
            }
            default: {
                // Same steps as mode 0. Only the activity cast and the DispatchRunnable selector
                // differ.
                String glRenderer = gl.glGetString(GL10.GL_RENDERER);
                GlPreferences renderInfo = this.renderInfo;
                renderInfo.glRenderer = glRenderer;
                renderInfo.savedFingerprint = Build.FINGERPRINT;
                renderInfo.prefs.edit().putString("Renderer", renderInfo.glRenderer).putString("Fingerprint", renderInfo.savedFingerprint).commit();
                AppLog.logInfo("Fetched GL Renderer: " + renderInfo.glRenderer);
                ((PcView) this.activity).runOnUiThread(new DispatchRunnable(this, 6));
                break;
            }
        }
    }
}
