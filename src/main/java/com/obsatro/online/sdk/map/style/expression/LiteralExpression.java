package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;
import com.obsatro.online.sdk.map.style.expression.value.ColorValue;
import com.obsatro.online.sdk.map.style.expression.value.DoubleValue;
import com.obsatro.online.sdk.map.style.expression.value.StringValue;
import com.obsatro.online.sdk.map.style.expression.value.Value;

public final class LiteralExpression implements Expression {

    public long handle;

    /**
     * Every helper below goes through this constructor, so each literal wraps exactly one Value
     * handle.
     */
    public LiteralExpression(Value value) {
        handle = NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreate(value.getNativeHandle())
                : StandInStyleNatives.createLiteral(value.getNativeHandle());
    }

    /**
     * Represents a literal value, for use in a property function. For constant values, prefer using the literal
     * helpers {@link LiteralExpression#color(int, int, int, int)} etc.
     *
     * @param value Value.
     * @return LiteralExpression.
     */
    public static LiteralExpression value(Value value) {
        return new LiteralExpression(value);
    }

    /**
     * A helper to create string valued literal.
     *
     * @param literal The string expression.
     * @return LiteralExpression.
     */
    public static LiteralExpression string(String literal) {
        return new LiteralExpression(StringValue.create(literal));
    }

    /**
     * Helper to create a color valued literal.
     *
     * @param color The color value.
     * @return LiteralExpression.
     */
    public static LiteralExpression color(int color) {
        // Takes one packed int color. Use the four-argument form to give the channels separately.
        return new LiteralExpression(ColorValue.create(color));
    }

    /**
     * A helper to create a color valued literal.
     *
     * @param red   The red 0-255.
     * @param green The green 0-255.
     * @param blue  The blue 0-255.
     * @param alpha The alpha 0-255.
     * @return LiteralExpression.
     */
    public static LiteralExpression color(int red, int green, int blue, int alpha) {
        // Channels are given separately, 0-255 each, with alpha last, e.g. color(255, 0, 0, 255)
        // for opaque red.
        return new LiteralExpression(ColorValue.create(red, green, blue, alpha));
    }

    /**
     * A helper to create a double valued literal.
     *
     * @param value The double value.
     * @return LiteralExpression.
     */
    public static LiteralExpression number(double value) {
        // Numeric literals are always created as doubles; there is no integer helper.
        return new LiteralExpression(DoubleValue.create(value));
    }

    @Override
    public void dispose() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDispose(handle);
        } else {
            StandInStyleNatives.dispose(handle);
        }
        // The handle is zeroed after release, so getNativeHandle returns 0 once disposed.
        handle = 0;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    private static native long nativeCreate(long value);

    private static native boolean nativeDispose(long nativeHandle);

    @Override
    public long getNativeHandle() {
        return handle;
    }
}
