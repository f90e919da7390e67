/*
 * Wraps a list of FormattedTextSection objects in one native handle. The constructor copies the
 * list into an array and hands the whole array to nativeCreate or
 * StandInStyleNatives.createFormattedText, depending on NativeMapViewImpl.LIBRARY_LOADED. The
 * original list is kept for getFormattedTextSections. dispose() releases the handle and zeroes it,
 * and finalize() calls dispose() before the superclass step.
 */
package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;
import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

import java.util.List;

public final class FormattedText implements JniNativeHandleOwner {

    public final List<FormattedTextSection> sections;
    public long handle;

    public FormattedText(List<FormattedTextSection> textSections) {
        this.sections = textSections;
        // The array is taken once, at construction. Sections added to the list later show up
        // through the Java getter but are not part of the native handle.
        FormattedTextSection[] content = textSections.toArray(new FormattedTextSection[textSections.size()]);
        handle = NativeMapViewImpl.LIBRARY_LOADED
                ? nativeCreate(content)
                : StandInStyleNatives.createFormattedText(content);
    }

    /**
     * Represents formatted text containing multiple sections, each with its own style.
     *
     * @param sections The sections of the formatted text
     * @return FormattedText.
     */
    public static FormattedText format(List<FormattedTextSection> sections) {
        return new FormattedText(sections);
    }

    @Override
    public void dispose() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDispose(this.handle);
        } else {
            StandInStyleNatives.dispose(this.handle);
        }
        this.handle = 0;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    private static native long nativeCreate(FormattedTextSection[] content);

    private static native boolean nativeDispose(long nativeHandle);

    public List<FormattedTextSection> getFormattedTextSections() {
        return sections;
    }

    @Override
    public long getNativeHandle() {
        return handle;
    }
}
