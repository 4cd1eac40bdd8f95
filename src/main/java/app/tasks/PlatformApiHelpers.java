/*
 * Static one-call wrappers around API-level-28 platform classes: ImageDecoder allocator, memory
 * and size settings, PrecomputedText parameters, and display-cutout layout modes. Each call
 * changes the object passed in, except newPrecomputedBuilder, which returns a fresh builder for
 * the given paint.
 */
package app.tasks;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

import java.util.ArrayList;

public abstract class PlatformApiHelpers {
    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void setShortEdgesCutout(WindowManager.LayoutParams attributes) {
        // SHORT_EDGES lets the window extend into cutout areas on the screen's short edges only.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    /**
     * Despite the name, this selects MEMORY_POLICY_LOW_RAM rather than the decoder's default
     * policy.
     */
    public static void setMemorySizeDefault(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static PrecomputedText.Params.Builder newPrecomputedBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void setPreviewTargetSize(ImageDecoder decoder) {
        // Fixed 300 by 400 pixel output. The decoder scales to exactly these dimensions without
        // preserving the source aspect ratio.
        decoder.setTargetSize(300, 400);
    }

    public static void buildPrecomputedParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void setAlwaysCutout(WindowManager.LayoutParams attributes) {
        // ALWAYS extends the window into cutouts on every edge, not only the short ones.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
