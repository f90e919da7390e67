package com.obsatro.online.sdk.map.style.expression.textsettings;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

/**
 * Text alignment.
 */
public enum TextAlignment {

    AUTO(0),
    CENTER(1),
    LEFT(2),
    RIGHT(3),;

    private static native String nativeToString(int value);

    /**
     * asString sends this code, not the name, to nativeToString, so renumbering changes its
     * result.
     */
    public int value;

    TextAlignment(int value) {
        this.value = value;
    }

    /**
     * Method returning string representation of TextAlignment object.
     * @return A String object.
     */
    public String asString() {
        return NativeMapViewImpl.LIBRARY_LOADED ? nativeToString(value) : StandInStyleNatives.textAlignment(value);
    }

}
