/*
 * Pairs a byte array, kept by the base holder, with an integer offset.
 */
package com.obsatro.online.sdk.common.internal;

public final class SizedByteArray extends ByteArrayHolder {
    public final int offset;

    public SizedByteArray(byte[] bytearray, int offset) {
        super(bytearray);
        this.offset = offset;
    }
}
