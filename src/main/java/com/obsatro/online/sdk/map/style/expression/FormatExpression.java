package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

public final class FormatExpression implements Expression {

    public long handle;

    // Keeps the sections reachable for as long as this expression uses their native handles.
    private final FormatExpressionSection[] sections;

    public FormatExpression(FormatExpressionSection... content) {
        // Section handles are passed in argument order, which fixes the order of the formatted
        // text. No sections gives an empty array.
        long[] handles = new long[content.length];
        for (int i = 0; i < content.length; i++) {
            handles[i] = content[i].getNativeHandle();
        }
        handle = NativeMapViewImpl.LIBRARY_LOADED ? nativeCreate(handles) : StandInStyleNatives.createFormat(handles);
        sections = content;
    }

    /**
     * Represents formatted text containing multiple sections, each with its own style.
     *
     * @param content The sections of the formatted text
     * @return FormatExpression.
     */
    public static FormatExpression format(FormatExpressionSection... content) {
        return new FormatExpression(content);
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

    private static native long nativeCreate(long[] content);

    private static native boolean nativeDispose(long nativeHandle);

    @Override
    public long getNativeHandle() {
        return handle;
    }
}
