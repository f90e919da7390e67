package com.obsatro.online.sdk.map.style.expression.value;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

public final class StringValue extends Value {

    /**
     * Creates a native string value.
     * @param value   A String object.
     */
    public StringValue(String value) {
        // Native value is created first and its handle handed to Value, whose finalize disposes
        // it.
        super(NativeMapViewImpl.LIBRARY_LOADED ? nativeCreate(value) : StandInStyleNatives.createValue(value));
    }

    private static native long nativeCreate(String value);

    /**
     * Method creating StringValue object.
     * @param value   A String object.
     * @return A StringValue object.
     */
    public static StringValue create(String value) {
        return new StringValue(value);
    }

}
