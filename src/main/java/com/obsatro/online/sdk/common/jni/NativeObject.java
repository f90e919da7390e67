package com.obsatro.online.sdk.common.jni;

/**
 * An object backed by a native handle.
 */
public interface NativeObject {
    long getNativeHandle();

    boolean isAutoDisposable();

    void dispose();
}
