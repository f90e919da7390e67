package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.graphics.Color;

import com.tallerio.gocharge.R;

public final class ElevationOverlayHelper {
    /**
     * Math.round(5.1) gives 5.
     */
    public static final int DEFAULT_ELEVATION_ALPHA = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final float density;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayHelper(Context context) {
        this.overlayEnabled = AttributeHelper.getBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = FragmentResultHelper.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = FragmentResultHelper.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = FragmentResultHelper.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int applyElevationOverlay(int backgroundColor, float elevation) {
        // Only backgrounds matching the surface color, compared as fully opaque, get an overlay.
        if (!this.overlayEnabled || ColorHelper.withAlpha(backgroundColor, 255) != this.surfaceColor) {
            return backgroundColor;
        }
        float f = this.density;
        // Example: elevation 8, density 2 gives log1p(4)≈1.609, ×4.5+2≈9.24, /100≈0.092 overlay
        // fraction, capped at 1.
        float min = Math.min(((((float) Math.log1p(elevation / f)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        // Zero or negative elevation, or a non-positive density, means no overlay at all.
        if (f <= 0.0f || elevation <= 0.0f) {
            min = 0.0f;
        }
        int blend = FragmentResultHelper.blend(ColorHelper.withAlpha(backgroundColor, 255), this.overlayColor, min);
        if (min > 0.0f) {
            int i = this.accentColor;
            if (i != 0) {
                blend = ColorHelper.compositeColors(ColorHelper.withAlpha(i, DEFAULT_ELEVATION_ALPHA), blend);
            }
        }
        // The caller's original alpha is put back on the blended color.
        return ColorHelper.withAlpha(blend, Color.alpha(backgroundColor));
    }
}
