package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;
import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

public final class FormatExpressionSection implements JniNativeHandleOwner {

    public Expression text;
    public Expression fontScale; // nullable
    public Expression textColor; // nullable

    public long handle;

    public FormatExpressionSection(Expression text, Expression fontScale, Expression textColor) {
        // The sub-expressions are stored so they stay reachable and are not finalized while this
        // section uses their handles.
        this.text = text;
        this.fontScale = fontScale;
        this.textColor = textColor;
        // A null fontScale or textColor is passed as handle 0 to mark it absent. text is read
        // without a null check, so it must be non-null.
        long fontScaleHandle = (fontScale == null) ? 0L : fontScale.getNativeHandle();
        long textColorHandle = (textColor == null) ? 0L : textColor.getNativeHandle();
        handle = NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreate(text.getNativeHandle(), fontScaleHandle, textColorHandle)
                : StandInStyleNatives.createFormatSection(text.getNativeHandle(), fontScaleHandle, textColorHandle);
    }

    /**
     * Creates a section of styled text to be included in a formatted expression.
     *
     * @param text An expression that evaluates to a string representing the formatted text
     * @param fontScale An optional expression that evaluates to a number indicating the font scale to use (optional)
     * @param textColor An optional expression that evaluates to a color (optional)
     * @return FormatExpressionSection.
     */
    public static FormatExpressionSection formatSection(Expression text, Expression fontScale,
                                                        Expression textColor) {
        return new FormatExpressionSection(text, fontScale, textColor);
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

    private static native long nativeCreate(long text, long fontScale, long textColor);

    private static native boolean nativeDispose(long nativeHandle);

    @Override
    public long getNativeHandle() {
        return handle;
    }
}
