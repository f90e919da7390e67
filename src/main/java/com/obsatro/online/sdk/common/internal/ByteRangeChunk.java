/*
 * Serializes a run of bytes, taken from a shared array, into a BitArray as one node of a Chain.
 * The node holds only a start offset and a count. Each encode call writes an escape value of 31 in
 * 5 bits, then a length field, then every byte as 8 bits.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.zxing.common.BitArray;

public final class ByteRangeChunk extends Chain {
    public final short start;
    public final short count;

    public ByteRangeChunk(Chain chain, int i, int i2) {
        super(chain);
        this.start = (short) i;
        this.count = (short) i2;
    }

    @Override // com.obsatro.online.sdk.common.internal.Chain
    public final void encode(BitArray bitRow, byte[] bArr) {
        for (int i = 0; i < this.count; i++) {
            // Length header before the first byte, and again before byte 31 of runs up to 62 bytes
            if (i == 0 || (i == 31 && this.count <= 62)) {
                bitRow.appendBits(31, 5);
                // For counts over 62 a single 16-bit field holds count minus 31, so 100 is written
                // as 69. For 40 bytes the first field is min(40, 31) = 31, and the second, before
                // byte 31, is 40 - 31 = 9.
                short s = this.count;
                if (s > 62) {
                    bitRow.appendBits(s - 31, 16);
                } else {
                    if (i == 0) {
                        bitRow.appendBits(Math.min(s, 31), 5);
                    } else {
                        bitRow.appendBits(s - 31, 5);
                    }
                }
            }
            bitRow.appendBits(bArr[this.start + i], 8);
        }
    }

    @Override
    public final String toString() {
        // The end is inclusive, so start 5 with count 3 prints "<5::7>".
        return "<" + ((int) this.start) + "::" + (this.start + this.count - 1) + ">";
    }
}
