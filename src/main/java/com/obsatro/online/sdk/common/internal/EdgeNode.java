package com.obsatro.online.sdk.common.internal;

import com.google.zxing.common.BitArray;

/**
 * An encoding step that writes one value (a character code or a latch) in a fixed number of bits.
 */
public final class EdgeNode extends Chain {
    public final short value;
    public final short bitCount;

    public EdgeNode(Chain previous, int value, int bitCount) {
        super(previous);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public void encode(BitArray bitArray, byte[] text) {
        bitArray.appendBits(value, bitCount);
    }
}
