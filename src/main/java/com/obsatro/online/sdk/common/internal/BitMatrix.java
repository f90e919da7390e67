package com.obsatro.online.sdk.common.internal;

/**
 * A two-dimensional matrix of bits, as the barcode bounds measure it.
 */
public final class BitMatrix {
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
