package com.obsatro.online.sdk.map.style.expression.textsettings;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;
import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;
import com.obsatro.online.sdk.map.style.expression.Expression;
import com.obsatro.online.sdk.map.style.expression.FormattedText;

/**
 * Wraps a native text-settings object; Builder.build drives the static builder calls below and
 * wraps the handle they produce.
 */
public class TextSettings implements JniNativeHandleOwner {

    /**
     * Handle of the finished native object, not of the builder; dispose resets it to 0.
     */
    public long handle;

    /**
     * Creates an object wrapping a native handle.
     * @param handle   Handle to native part.
     */
    public TextSettings(long handle) {
        this.handle = handle;
    }

    private static native long nativeStartCreate();

    private static native void nativeSetFont(long handle, long fontExprHandle);

    private static native void nativeSetSize(long handle, long sizeHandle);

    private static native void nativeSetColor(long handle, long colorExprHandle);

    private static native void nativeSetSymbolAnchor(long handle, long symbolAnchorExprHandle);

    private static native void nativeSetRotationAngle(long handle, long rotationAngleExprHandle);

    private static native void nativeSetMaxWidth(long handle, long maxWidthExprHandle);

    private static native void nativeSetLetterSpacing(long handle, long letterSpacingExprHandle);

    private static native void nativeSetTextAlignment(long handle, long textAlignmentExprHandle);

    private static native void nativeLetterCaseTransform(
            long handle,
            long letterCaseTransformExprHandle
    );

    private static native void nativeSetOffset(long handle, long offsetExprHandle);

    private static native long nativeBuild(long handle, long textExpressionHandle);

    private static native boolean nativeDispose(long handle);

    /**
     * Disposes underlying native object.
     */
    @Override
    public void dispose() {
        // Cleared after the native release, so getNativeHandle reads 0 once disposed instead of
        // the released handle.
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDispose(handle);
        } else {
            StandInStyleNatives.dispose(handle);
        }
        handle = 0L;
    }

    /**
     * Method used internally to initiate building process.
     * @return Handle to the native builder.
     */
    public static long startCreate() {
        // Returns a builder handle, distinct from the finished object's handle; every setter and
        // finishCreate take this builder handle.
        return NativeMapViewImpl.LIBRARY_LOADED ? nativeStartCreate() : StandInStyleNatives.startTextSettings();
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the expression.
     */
    public static void setFont(long handle, long value) {
        // Each setter forwards the builder handle and an expression's native handle unchanged; the
        // Java objects themselves are not passed.
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetFont(handle, value);
        } else {
            StandInStyleNatives.setTextProperty(handle, "text-font", value);
        }
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the expression.
     */
    public static void setColor(long handle, long value) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetColor(handle, value);
        } else {
            StandInStyleNatives.setTextProperty(handle, "text-color", value);
        }
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the formatted text.
     * @return Handle to the built native object.
     */
    public static long finishCreate(long handle, long value) {
        // Takes the builder handle plus the text handle; the returned handle, not the builder's,
        // is what a TextSettings wraps.
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeBuild(handle, value)
                : StandInStyleNatives.buildTextSettings(handle, value);
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the expression.
     */
    public static void setSize(long handle, long value) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetSize(handle, value);
        } else {
            StandInStyleNatives.setTextProperty(handle, "text-size", value);
        }
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the expression.
     */
    public static void setSymbolAnchor(long handle, long value) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetSymbolAnchor(handle, value);
        } else {
            StandInStyleNatives.setTextProperty(handle, "text-anchor", value);
        }
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the expression.
     */
    public static void setRotationAngle(long handle, long value) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetRotationAngle(handle, value);
        } else {
            StandInStyleNatives.setTextProperty(handle, "text-rotate", value);
        }
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the expression.
     */
    public static void setMaxWidth(long handle, long value) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetMaxWidth(handle, value);
        } else {
            StandInStyleNatives.setTextProperty(handle, "text-max-width", value);
        }
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the expression.
     */
    public static void setLetterSpacing(long handle, long value) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetLetterSpacing(handle, value);
        } else {
            StandInStyleNatives.setTextProperty(handle, "text-letter-spacing", value);
        }
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the expression.
     */
    public static void setTextAlignment(long handle, long value) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetTextAlignment(handle, value);
        } else {
            StandInStyleNatives.setTextProperty(handle, "text-justify", value);
        }
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the expression.
     */
    public static void setLetterCaseTransform(long handle, long value) {
        // Forwards to nativeLetterCaseTransform, the one native setter not named with a Set
        // prefix.
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeLetterCaseTransform(handle, value);
        } else {
            StandInStyleNatives.setTextProperty(handle, "text-transform", value);
        }
    }

    /**
     * @param handle Handle to the native builder.
     * @param value  Handle to the expression.
     */
    public static void setOffset(long handle, long value) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetOffset(handle, value);
        } else {
            StandInStyleNatives.setTextProperty(handle, "text-offset", value);
        }
    }

    /**
     * Builder of TextSettings.
     */
    public static class Builder {

        /**
         * Fields left null are skipped in build, so no native setter runs for them.
         */
        public Expression font;
        public Expression size;
        public Expression color;
        public Expression symbolAnchor;
        public Expression rotationAngle;
        public Expression maxWidth;
        public Expression letterSpacing;
        public Expression textAlignment;
        public Expression letterCaseTransform;
        public Expression offset;

        /**
         * Sets a mapping from a zoom level to a font.
         * @param font An Expression object.
         * @return A Builder object.
         */
        public Builder withFont(Expression font) {
            this.font = font;
            return this;
        }

        /**
         * Sets a mapping from a zoom level to a font size.
         * @param size An Expression object.
         * @return A Builder object.
         */
        public Builder withSize(Expression size) {
            this.size = size;
            return this;
        }

        /**
         * Sets a mapping from a zoom level to a text color.
         * @param color An Expression object.
         * @return A Builder object.
         */
        public Builder withColor(Expression color) {
            this.color = color;
            return this;
        }

        /**
         * Sets a mapping from a zoom level to a symbol anchor.
         * @param symbolAnchor An Expression object.
         * @return A Builder object.
         */
        public Builder withSymbolAnchor(Expression symbolAnchor) {
            this.symbolAnchor = symbolAnchor;
            return this;
        }

        /**
         * Sets a mapping from a zoom level to a rotation angle.
         * @param rotationAngle An Expression object.
         * @return A Builder object.
         */
        public Builder withRotationAngle(Expression rotationAngle) {
            this.rotationAngle = rotationAngle;
            return this;
        }

        /**
         * Sets a mapping from a zoom level to a maximum width.
         * @param maxWidth An Expression object.
         * @return A Builder object.
         */
        public Builder withMaxWidth(Expression maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /**
         * Sets a mapping from a zoom level to a letter spacing.
         * @param letterSpacing An Expression object.
         * @return A Builder object.
         */
        public Builder withLetterSpacing(Expression letterSpacing) {
            this.letterSpacing = letterSpacing;
            return this;
        }

        /**
         * Sets a mapping from a zoom level to a text alignment.
         * @param textAlignment An Expression object.
         * @return A Builder object.
         */
        public Builder withTextAlignment(Expression textAlignment) {
            this.textAlignment = textAlignment;
            return this;
        }

        /**
         * Sets a mapping from a zoom level to a text transform.
         * @param letterCaseTransform An Expression object.
         * @return A Builder object.
         */
        public Builder withLetterCaseTransform(
                Expression letterCaseTransform
        ) {
            this.letterCaseTransform = letterCaseTransform;
            return this;
        }

        /**
         * Sets a mapping from a zoom level to a text offset.
         * @param offset An Expression object.
         * @return A Builder object.
         */
        public Builder withOffset(Expression offset) {
            this.offset = offset;
            return this;
        }

        /**
         * Builds the 'text-settings' object.
         * @param textExpression A FormattedText object.
         * @return A TextSettings object.
         */
        public TextSettings build(FormattedText textExpression) {
            // The native builder is opened first because every setter below needs its handle.
            long handle = TextSettings.startCreate();

            if (font != null) {
                // Only the expression's native handle is passed; the Builder keeps its own Java
                // references.
                TextSettings.setFont(handle, font.getNativeHandle());
            }
            if (size != null) {
                TextSettings.setSize(handle, size.getNativeHandle());
            }
            if (symbolAnchor != null) {
                TextSettings.setSymbolAnchor(handle, symbolAnchor.getNativeHandle());
            }
            if (rotationAngle != null) {
                TextSettings.setRotationAngle(handle, rotationAngle.getNativeHandle());
            }
            if (maxWidth != null) {
                TextSettings.setMaxWidth(handle, maxWidth.getNativeHandle());
            }
            if (letterSpacing != null) {
                TextSettings.setLetterSpacing(handle, letterSpacing.getNativeHandle());
            }
            if (textAlignment != null) {
                TextSettings.setTextAlignment(handle, textAlignment.getNativeHandle());
            }
            if (letterCaseTransform != null) {
                TextSettings.setLetterCaseTransform(handle, letterCaseTransform.getNativeHandle());
            }
            if (offset != null) {
                TextSettings.setOffset(handle, offset.getNativeHandle());
            }
            // Color is set last even though it is declared third. Each property is guarded on its
            // own, so reordering these blocks only changes the call order.
            if (color != null) {
                TextSettings.setColor(handle, color.getNativeHandle());
            }

            // A null textExpression throws NullPointerException here, after the setters have
            // already run on the builder handle.
            return new TextSettings(TextSettings.finishCreate(handle, textExpression.getNativeHandle()));
        }
    }

    @Override
    public long getNativeHandle() {
        // Returns 0 after dispose.
        return handle;
    }
}
