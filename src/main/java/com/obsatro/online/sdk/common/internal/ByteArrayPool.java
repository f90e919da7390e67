package com.obsatro.online.sdk.common.internal;

/**
 * A pool of byte buffers: get gives a buffer of at least the size asked, put hands one back.
 */
public interface ByteArrayPool {
    byte[] get(int size);

    void put(byte[] buffer);
}
