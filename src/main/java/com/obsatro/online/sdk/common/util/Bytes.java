package com.obsatro.online.sdk.common.util;

import java.nio.ByteBuffer;

public final class Bytes {

    /**
     * Transforms long value to byte[].
     *
     * @param value data to transform
     * @return resulting byte[]
     */
    public static byte[] from(long value) {
        // ByteBuffer is big-endian by default, so the most significant byte comes first: from(1L)
        // gives {0, 0, 0, 0, 0, 0, 0, 1}.
        return ByteBuffer.wrap(new byte[8]).putLong(value).array();
    }

    /**
     * Transforms int value to byte[].
     *
     * @param value data to transform
     * @return resulting byte[]
     */
    public static byte[] from(int value) {
        return ByteBuffer.wrap(new byte[4]).putInt(value).array();
    }

    /**
     * Transforms short value to byte[].
     *
     * @param value data to transform
     * @return resulting byte[]
     */
    public static byte[] from(short value) {
        // e.g. from((short) 258) gives {1, 2}.
        return ByteBuffer.wrap(new byte[2]).putShort(value).array();
    }
}
