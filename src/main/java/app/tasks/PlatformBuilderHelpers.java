/*
 * Static wrappers that each apply one setter or add call to a newer platform object: ContentInfo
 * builders, picture-in-picture parameters, light requests, combined vibrations and a Surface frame
 * rate. newContentInfoBuilder is the only method that returns a value. The others change their
 * argument and discard any builder returned for chaining.
 */
package app.tasks;

import android.app.PictureInPictureParams;
import android.content.ClipData;
import android.hardware.lights.Light;
import android.hardware.lights.LightState;
import android.hardware.lights.LightsRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.CombinedVibration;
import android.os.VibrationEffect;
import android.view.ContentInfo;
import android.view.Surface;

public abstract class PlatformBuilderHelpers {
    public static void setContentInfoExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void enableSeamlessResize(PictureInPictureParams.Builder builder) {
        // Always enables seamless resize; no helper shown here sets it back to false.
        builder.setSeamlessResizeEnabled(true);
    }

    public static void setAutoEnter(PictureInPictureParams.Builder builder, boolean autoEnter) {
        builder.setAutoEnterEnabled(autoEnter);
    }

    public static void addLightToRequest(LightsRequest.Builder builder, Light light, LightState lightState) {
        builder.addLight(light, lightState);
    }

    public static void addVibratorEffect(
            CombinedVibration.ParallelCombination combination,
            int vibratorId,
            VibrationEffect effect) {
        // Adds the effect for one vibrator id to the parallel combination, which plays its
        // vibrators together.
        combination.addVibrator(vibratorId, effect);
    }

    public static void setSurfaceFrameRate(Surface surface, float frameRate) {
        // FIXED_SOURCE marks the content as having a fixed frame rate, such as video.
        // CHANGE_FRAME_RATE_ALWAYS allows the display to switch even when the switch is not
        // seamless.
        surface.setFrameRate(frameRate, Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE, Surface.CHANGE_FRAME_RATE_ALWAYS);
    }

    public static void setContentInfoLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setContentInfoFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
