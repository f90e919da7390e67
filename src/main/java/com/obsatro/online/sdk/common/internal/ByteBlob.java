/*
 * Serializable pair of an integer version and a byte array; getData returns the array passed
 * through MathUtils.b rather than the stored field.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.Serializable;

public final class ByteBlob implements Serializable {
    public final byte[] data;
    public final int version;

    public ByteBlob(int version2, byte[] data2) {
        this.version = version2;
        this.data = data2;
    }

    public final byte[] getData() {
        return MathUtils.b(this.data);
    }
}
