package com.obsatro.online.sdk.common.internal;

/** Holds a byte array. */
public class ByteArrayHolder {
    public final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        this.bytes = bytes;
    }
}
