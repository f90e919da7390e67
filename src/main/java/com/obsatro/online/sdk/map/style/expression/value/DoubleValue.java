package com.obsatro.online.sdk.map.style.expression.value;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

public final class DoubleValue extends Value {

    /**
     * Creates a native double value.
     * @param value   A double object.
     */
    public DoubleValue(double value) {
        // Native value is created first and its handle handed to Value, whose finalize disposes
        // it.
        super(NativeMapViewImpl.LIBRARY_LOADED ? nativeCreate(value) : StandInStyleNatives.createValue(value));
    }

    private static native long nativeCreate(double value);

    /**
     * Method creating DoubleValue object.
     * @param value   A double object.
     * @return A DoubleValue object.
     */
    public static DoubleValue create(double value) {
        return new DoubleValue(value);
    }

}
