/*
 * Tints a color by elevation using Material theme attributes read once in the constructor.
 * blendElevation changes only colors equal to the theme surface color once made opaque, and only
 * when the overlay is enabled; it blends in the overlay color by an elevation-based fraction, may
 * layer the accent on top, then restores the input's alpha.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import app.graphics.ColorAlphaUtils;
import app.theme.ThemeAttrUtils;
import app.theme.ThemeColorUtils;

import com.google.android.material.R;

public final class ElevationOverlay {
   public static final int ALPHA_FACTOR;
   public final boolean enabled;
   public final int overlayColor;
   public final int accentColor;
   public final int surfaceColor;
   public final float displayDensity;

   public ElevationOverlay(Context context) {
      // Missing attributes fall back to false or 0, which disables blending or, for the accent,
      // skips the accent layer.
      boolean overlayEnabled = ThemeAttrUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
      int overlay = ThemeColorUtils.resolveColorOrDefault(context, R.attr.elevationOverlayColor, 0);
      int accent = ThemeColorUtils.resolveColorOrDefault(context, R.attr.elevationOverlayAccentColor, 0);
      int surface = ThemeColorUtils.resolveColorOrDefault(context, R.attr.colorSurface, 0);
      float density = context.getResources().getDisplayMetrics().density;
      this.enabled = overlayEnabled;
      this.overlayColor = overlay;
      this.accentColor = accent;
      this.surfaceColor = surface;
      this.displayDensity = density;
   }

   public final int blendElevation(int color, float elevation) {
      if (this.enabled && ColorAlphaUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
         float density = this.displayDensity;
         float overlayAlpha;
         // Overlay strength grows logarithmically with the elevation in dp, capped at fully opaque
         if (!(density <= 0.0F) && !(elevation <= 0.0F)) {
            // E.g. elevation 8 px at density 2 is 4 dp; log1p(4)≈1.609, times 4.5 plus 2 ≈ 9.24,
            // divided by 100 gives about 0.092.
            overlayAlpha = Math.min(((float)Math.log1p((double)(elevation / density)) * 4.5F + 2.0F) / 100.0F, 1.0F);
         } else {
            overlayAlpha = 0.0F;
         }

         int alpha = Color.alpha(color);
         int blended = ThemeColorUtils.blendColorAlpha(ColorAlphaUtils.setAlphaComponent(color, 255), overlayAlpha, this.overlayColor);
         if (overlayAlpha > 0.0F) {
            int accent = this.accentColor;
            // A zero accent means no accent layer; zero elevation also skips it.
            if (accent != 0) {
               blended = ColorAlphaUtils.compositeColors(ColorAlphaUtils.setAlphaComponent(accent, ALPHA_FACTOR), blended);
            }
         }

         // Reapplies the input's alpha so translucent inputs stay translucent.
         color = ColorAlphaUtils.setAlphaComponent(blended, alpha);
      }

      return color;
   }

   static {
      // Rounds to 5, the alpha the accent gets before compositing.
      ALPHA_FACTOR = (int)Math.round(5.1000000000000005);
   }
}
