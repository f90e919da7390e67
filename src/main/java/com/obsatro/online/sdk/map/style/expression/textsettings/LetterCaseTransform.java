package com.obsatro.online.sdk.map.style.expression.textsettings;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

/**
 * A text transforming applied to a character string.
 */
public enum LetterCaseTransform {

    /**
     * Numeric code passed to nativeToString; asString depends on it rather than the constant name,
     * so keep codes fixed.
     */
    NONE(0),
    UPPERCASE(1),
    LOWERCASE(2),;

    private static native String nativeToString(int value);

    public int value;

    LetterCaseTransform(int value) {
        this.value = value;
    }

    /**
     * Method returning string representation of LetterCaseTransform object.
     * @return A String object.
     */
    public String asString() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeToString(value)
                : StandInStyleNatives.letterCaseTransform(value);
    }

}
