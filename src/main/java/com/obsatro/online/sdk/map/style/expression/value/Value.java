package com.obsatro.online.sdk.map.style.expression.value;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;
import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;

public class Value implements JniNativeHandleOwner {

    /**
     * Handle to native part.
     */
    public long handle;

    private static native boolean nativeDispose(long handle);

    /**
     * Creates an object wrapping a native handle.
     * @param handle   Handle to native part.
     */
    public Value(long handle) {
        this.handle = handle;
    }

    /**
     * Disposes underlying native object.
     */
    @Override
    public void dispose() {
        // After dispose the handle is 0, so a later finalize passes 0 to nativeDispose.
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDispose(handle);
        } else {
            StandInStyleNatives.dispose(handle);
        }
        handle = 0L;
    }

    @Override
    public long getNativeHandle() {
        return handle;
    }

    @Override
    public final void finalize() throws Throwable {
        // finalize always disposes, even when dispose was already called explicitly.
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }
}
