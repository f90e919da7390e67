package com.obsatro.online.sdk.common.jni;

/**
 * Owns a handle to a native object and frees it on dispose.
 */
public interface JniNativeHandleOwner {
    long getNativeHandle();

    void dispose();
}
