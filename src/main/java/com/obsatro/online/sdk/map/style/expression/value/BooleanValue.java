package com.obsatro.online.sdk.map.style.expression.value;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

public final class BooleanValue extends Value {

    /**
     * Creates a native boolean value.
     * @param value   A boolean object.
     */
    public BooleanValue(boolean value) {
        // Native value is created first and its handle handed to Value, whose finalize disposes
        // it.
        super(NativeMapViewImpl.LIBRARY_LOADED ? nativeCreate(value) : StandInStyleNatives.createValue(value));
    }

    private static native long nativeCreate(boolean value);

    /**
     * Method creating BooleanValue object.
     * @param value   A boolean object.
     * @return A BooleanValue object.
     */

    public static BooleanValue create(boolean value) {
        return new BooleanValue(value);
    }
}
