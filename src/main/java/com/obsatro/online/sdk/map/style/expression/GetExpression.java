package com.obsatro.online.sdk.map.style.expression;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.core.maps.StandInStyleNatives;

public final class GetExpression implements Expression {

    public long handle;

    public GetExpression(long handle) {
        this.handle = handle;
    }

    /**
     * Retrieve the value at the given key from the feature's properties. Returns the `null` value if the key is
     * missing.
     *
     * @param key key.
     * @return GetExpression.
     */
    public static GetExpression get(String key) {
        // The key is used only to create the native expression and is not kept on the Java side.
        long handle = NativeMapViewImpl.LIBRARY_LOADED ? nativeCreate(key) : StandInStyleNatives.createGet(key);
        return new GetExpression(handle);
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

    private static native long nativeCreate(String key);

    private static native boolean nativeDispose(long nativeHandle);

    @Override
    public long getNativeHandle() {
        return handle;
    }
}
