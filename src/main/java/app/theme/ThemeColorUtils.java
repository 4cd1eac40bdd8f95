/*
 * Resolves theme color attributes to ARGB ints and answers simple color questions: whether a color
 * is light, judged by its luminance, and how a faded foreground looks over a background.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.attr.FeedbackResponseHandler;
import app.color.ColorSpaceHelper;

public abstract class ThemeColorUtils {

  public static int resolveViewColor(int id, View view) {
    Context context = view.getContext();
    TypedValue typedValue =
        FeedbackResponseHandler.resolveTypedValue(
            view.getContext(), id, view.getClass().getCanonicalName());
    // A nonzero resourceId means the attribute points at a color resource, which getColor resolves
    // for the context's theme; otherwise data already holds the literal color.
    if (typedValue.resourceId != 0) {
      return context.getColor(typedValue.resourceId);
    }
    return typedValue.data;
  }

  public static int resolveColorOrDefault(Context context, int id, int defaultColor) {
    Integer argb = null;

    TypedValue typedValue = FeedbackResponseHandler.findTypedValue(context, id);

    // When no typed value is found, defaultColor is returned; otherwise the same
    // resource-or-literal rule as in resolveViewColor applies.
    if (typedValue != null) {
      if (typedValue.resourceId != 0) {
        argb = context.getColor(typedValue.resourceId);
      } else {
        argb = typedValue.data;
      }
    }

    return argb != null ? argb : defaultColor;
  }

  // A color counts as light when the Y component of its sRGB-to-XYZ conversion is above half.
  public static boolean isColorLight(int color) {
    // A color of 0 returns false at once. Alpha is never read, so opaque and transparent versions
    // of one RGB value get the same answer.
    if (color != 0) {
      ThreadLocal xyzHolder = ColorSpaceHelper.TEMP_ARRAY;
      // The three-element array is reused per thread, so no allocation happens after the first
      // call on that thread.
      double[] xyz = (double[]) xyzHolder.get();
      if (xyz == null) {
        xyz = new double[3];
        xyzHolder.set(xyz);
      }
      int red = Color.red(color);
      int green = Color.green(color);
      int blue = Color.blue(color);
      if (xyz.length != 3) {
        throw new IllegalArgumentException("outXyz must have a length of 3.");
      }
      double sr = red / 255.0;
      double linearRed;
      // This is sRGB gamma decoding. Channel values of 10 of 255 or less fall below 0.04045 and
      // use the linear segment; for example, 10 gives 0.0392 / 12.92 ≈ 0.0030. Higher values use
      // the power curve.
      if (sr < 0.04045) {
        linearRed = sr / 12.92;
      } else {
        linearRed = Math.pow((sr + 0.055) / 1.055, 2.4);
      }
      double sg = green / 255.0;
      double linearGreen;
      if (sg < 0.04045) {
        linearGreen = sg / 12.92;
      } else {
        linearGreen = Math.pow((sg + 0.055) / 1.055, 2.4);
      }
      double sb = blue / 255.0;
      double linearBlue;
      if (sb < 0.04045) {
        linearBlue = sb / 12.92;
      } else {
        linearBlue = Math.pow((sb + 0.055) / 1.055, 2.4);
      }
      xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0;
      double luminance =
          xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0;
      xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0;
      // White gives Y = 100, and 1.0 > 0.5, so it is light. Mid gray 128 decodes to about 0.216
      // per channel, giving Y ≈ 21.6, so it counts as dark, as does opaque black.
      if (luminance / 100.0 > 0.5) {
        return true;
      }
    }
    return false;
  }

  /**
   * Applies an alpha multiplier and then blends a foreground color with a background color.
   *
   * @param background The background color.
   * @param alpha The alpha multiplier to apply to the foreground color before blending.
   * @param foreground The foreground color.
   * @return The blended color.
   */
  public static int blendColorAlpha(int background, float alpha, int foreground) {
    // For example, an opaque foreground (alpha 255) with alpha 0.5 gives round(127.5) = 128 before
    // compositing.
    int foregroundAlpha = Math.round(Color.alpha(foreground) * alpha);
    int foregroundOpaque = ColorSpaceHelper.withAlpha(foreground, foregroundAlpha);
    return ColorSpaceHelper.compositeOver(foregroundOpaque, background);
  }
}
