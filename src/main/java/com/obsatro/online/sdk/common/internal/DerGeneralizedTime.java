/*
 * Encodes an ASN.1 GeneralizedTime value in DER form. encode writes tag 24 with the canonical
 * contents, and encodedLength measures those same bytes, so both must go through canonicalBytes
 * for the declared length to match what is written. The object serves as its own primitive form.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.IOException;

public final class DerGeneralizedTime extends DerValue {
    @Override
    public final void encode(DerWriter DerWriter, boolean b) throws IOException {
        DerWriter.writeEncoded(b, 24, canonicalBytes());
    }

    @Override
    public final int encodedLength() {
        int i = canonicalBytes().length;
        // One tag byte, plus what StreamSizes.maxMemory returns for the content length, plus the
        // content bytes, all measured on the canonical form rather than the raw contents.
        return (1 + StreamSizes.maxMemory(i)) + i;
    }

    @Override
    public final Primitive toDERObject() {
        return this;
    }

    public DerGeneralizedTime(byte[] bytes) {
        super(bytes);
    }

    // Pads missing minutes/seconds with zeros and strips trailing zeros of the fraction.
    public final byte[] canonicalBytes() {
        byte[] bytes = this.contents;
        if (bytes[bytes.length - 1] == (byte) 90) {
            // No minutes: 'YYYYMMDDHHZ' (11 bytes) becomes 15 bytes, with the first 10 copied and
            // '0000Z' written at offsets 10 to 14.
            if (!(isDigit(10) && isDigit(11))) {
                byte[] padded = new byte[this.contents.length + 4];
                System.arraycopy(this.contents, 0, padded, 0, this.contents.length - 1);
                byte[] suffix = new byte[5];
                for (int i = 0; i != 5; i++) {
                    suffix[i] = (byte) "0000Z".charAt(i);
                }
                System.arraycopy(suffix, 0, padded, this.contents.length - 1, 5);
                return padded;
            }
            // Minutes but no seconds: a 13-byte 'YYYYMMDDHHMMZ' grows by 2 to become
            // 'YYYYMMDDHHMM00Z'.
            if (!(isDigit(12) && isDigit(13))) {
                byte[] padded = new byte[this.contents.length + 2];
                System.arraycopy(this.contents, 0, padded, 0, this.contents.length - 1);
                byte[] suffix = new byte[3];
                for (int i = 0; i != 3; i++) {
                    suffix[i] = (byte) "00Z".charAt(i);
                }
                System.arraycopy(suffix, 0, padded, this.contents.length - 1, 3);
                return padded;
            }
            boolean hasFraction = false;
            for (int i = 0; i != this.contents.length; i++) {
                // A fraction counts only when its '.' sits at offset 14, directly after the
                // seconds digits.
                if (this.contents[i] == (byte) 46 && i == 14) {
                    hasFraction = true;
                    break;
                }
            }
            if (hasFraction) {
                int i;
                // Scans back from the byte before 'Z' over '0' digits; for 'YYYYMMDDHHMMSS.500Z'
                // (19 bytes), i stops at 15, on the '5'.
                for (i = this.contents.length - 2; i > 0 && this.contents[i] == (byte) 48; i--) {
                }
                byte[] source = this.contents;
                // If every fraction digit was zero, the '.' is dropped too: '.000Z' leaves i at 14
                // and gives 15 bytes ending 'SSZ'.
                if (source[i] == (byte) 46) {
                    byte[] trimmed = new byte[i + 1];
                    System.arraycopy(source, 0, trimmed, 0, i);
                    trimmed[i] = (byte) 90;
                    return trimmed;
                }
                // Otherwise bytes 0..i are kept and 'Z' is appended, so the 19-byte example
                // becomes 17 bytes ending '.5Z'.
                byte[] trimmed = new byte[i + 2];
                System.arraycopy(source, 0, trimmed, 0, i + 1);
                trimmed[i + 1] = (byte) 90;
                return trimmed;
            }
            return this.contents;
        }
        return bytes;
    }

    @Override
    public final Primitive toASN1Primitive() {
        return this;
    }
}
