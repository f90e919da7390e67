package com.obsatro.online.sdk.map.style.expression.value;

import android.graphics.Color;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

public class ColorValue extends Value {

    private static native long nativeCreate(int red, int green, int blue, int alpha);

    /**
     * Creation method.
     * @param color A color.
     * @return ColorValue value.
     */
    public static ColorValue create(int color) {
        // Splits a packed ARGB int with android Color; 0x80FF0000 gives red 255, green 0, blue 0,
        // alpha 128.
        return create(
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color)
        );
    }

    /**
     * Creation method.
     * @param red   A red component.
     * @param green A green component.
     * @param blue  A blue component.
     * @param alpha An alpha component.
     * @return ColorValue value.
     */
    public static ColorValue create(int red, int green, int blue, int alpha) {
        return new ColorValue(red, green, blue, alpha);
    }

    public ColorValue(int red, int green, int blue, int alpha) {
        // Components go to the native side unchecked; no test against 0 to 255 happens here.
        super(NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreate(red, green, blue, alpha)
                : StandInStyleNatives.createColorValue(red, green, blue, alpha));
    }
}
