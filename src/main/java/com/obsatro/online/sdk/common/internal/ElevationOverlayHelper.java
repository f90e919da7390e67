/*
 * Tints surface-coloured backgrounds by elevation, using theme attributes read once in the
 * constructor: the overlay colour is layered in with a strength that grows logarithmically with
 * elevation in dp, an optional accent is composited on top, and the caller's original alpha is
 * kept.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.tallerio.gocharge.R;

public final class ElevationOverlayHelper {
    public static final int DEFAULT_ELEVATION_ALPHA = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final float density;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayHelper(Context context) {
        this.overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int applyElevationOverlay(int backgroundColor, float elevation) {
        // Only an overlay-enabled theme and a background whose opaque form equals colorSurface are
        // changed; any other colour comes back untouched.
        if (!this.overlayEnabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != this.surfaceColor) {
            return backgroundColor;
        }
        float f = this.density;
        // Elevation is converted to dp first; 8px at density 2 is 4dp, giving (ln 5 × 4.5 + 2) /
        // 100 ≈ 0.092, capped at 1.
        float min = Math.min(((((float) Math.log1p(elevation / f)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        // A zero density or elevation cancels the overlay, which also discards the result of
        // dividing by zero above.
        if (f <= 0.0f || elevation <= 0.0f) {
            min = 0.0f;
        }
        int blend = MaterialColors.layer(ColorUtils.setAlphaComponent(backgroundColor, 255), this.overlayColor, min);
        if (min > 0.0f) {
            int i = this.accentColor;
            if (i != 0) {
                blend = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i, DEFAULT_ELEVATION_ALPHA), blend);
            }
        }
        return ColorUtils.setAlphaComponent(blend, Color.alpha(backgroundColor));
    }
}
