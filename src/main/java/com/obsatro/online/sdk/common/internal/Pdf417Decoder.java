/*
 * Decodes PDF417 codewords in numeric and text compaction, appending the characters to a
 * StringBuilder. In both decoders the array's first element is the exclusive end of the codewords,
 * the int argument is the start position, and the returned value is the first position not
 * consumed. That is usually a mode-change codeword left for the caller. Numeric runs are converted
 * from base 900 using the powers table; text runs are split into base-30 values and fed to a
 * sub-mode state machine over the two character tables.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.zxing.FormatException;

import java.math.BigInteger;

public final class Pdf417Decoder {

    public static final char[] faq = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'".toCharArray();
    public static final char[] step = "0123456789&\r\t,:#-.$/+%*=^".toCharArray();
    // Powers of 900, used to turn base-900 codewords into a decimal number.
    public static final BigInteger[] drag = new BigInteger[16];

    static {
        // Each entry is the previous one times 900, giving exponents 0 through 15. A numeric group
        // of at most 15 codewords needs exponents only up to 14.
        drag[0] = BigInteger.ONE;
        BigInteger bigInteger = BigInteger.valueOf(900L);
        drag[1] = bigInteger;
        int i = 2;
        while (true) {
            BigInteger[] bigIntegerArr = drag;
            if (i < bigIntegerArr.length) {
                bigIntegerArr[i] = bigIntegerArr[i - 1].multiply(bigInteger);
                i++;
            } else {
                break;
            }
        }
    }

    /**
     * Sums iArr[k] * 900^(i-1-k) over the first i codewords. For example, {1, 624} with i = 2
     * gives 900 + 624 = 1524, returned as "524". Any other leading digit throws FormatException,
     * including i = 0, which yields "0".
     */
    public static String toDecimalString(int[] iArr, int i) throws FormatException {
        BigInteger bigInteger = BigInteger.ZERO;
        for (int i2 = 0; i2 < i; i2++) {
            bigInteger = bigInteger.add(drag[(i - i2) - 1].multiply(BigInteger.valueOf(iArr[i2])));
        }
        String bigInteger2 = bigInteger.toString();
        // The leading '1' is a marker digit and is not part of the result.
        if (bigInteger2.charAt(0) == '1') {
            return bigInteger2.substring(1);
        }
        throw FormatException.getFormatInstance();
    }

    public static int decodeNumericCompaction(int[] iArr, int i, StringBuilder sb) throws FormatException {
        int[] iArr2 = new int[15];
        int i2 = 0;
        boolean z = false;
        while (i < iArr[0] && !z) {
            int i4 = i + 1;
            int i5 = iArr[i];
            if (i4 == iArr[0]) {
                z = true;
            }
            // Values below 900 are data. 900, 901, 928 and 922 to 924 end the run and step back
            // one position, so the caller reads that codeword again. 902 is consumed, flushes the
            // buffer, and lets the run go on. Any other codeword of 900 or more is skipped.
            if (i5 < 900) {
                iArr2[i2] = i5;
                i2++;
            } else if (i5 == 900 || i5 == 901 || i5 == 928) {
                i4--;
                z = true;
            } else {
                switch (i5) {
                    case 922:
                    case 923:
                    case 924:
                        i4--;
                        z = true;
                        break;
                }
            }
            // A group is converted when 15 digits are buffered, on 902, or at the end of the run,
            // but never when the buffer is empty. For 17 data codewords this gives a group of 15
            // and then a group of 2.
            if ((i2 % 15 == 0 || i5 == 902 || z) && i2 > 0) {
                sb.append(toDecimalString(iArr2, i2));
                i2 = 0;
            }
            i = i4;
        }
        return i;
    }

    public static int decodeTextCompaction(int[] iArr, int i, StringBuilder sb) {
        // Each codeword yields at most two values, so twice the remaining count suffices. iArr3
        // keeps the raw codeword at the same index as each 913 marker.
        int[] iArr2 = new int[(iArr[0] - i) << 1];
        int[] iArr3 = new int[(iArr[0] - i) << 1];
        boolean z = false;
        int i2 = 0;
        // Split each codeword into two base-30 values until a mode change codeword ends the block.
        while (i < iArr[0] && !z) {
            int i3 = i + 1;
            int i4 = iArr[i];
            if (i4 < 900) {
                iArr2[i2] = i4 / 30;
                iArr2[i2 + 1] = i4 % 30;
                i2 += 2;
                i = i3;
            } else if (i4 == 900) {
                iArr2[i2] = 900;
                i2++;
                i = i3;
            } else if (i4 == 913) {
                // Codeword 913 consumes the following codeword too; the mapping below appends that
                // codeword as a single character.
                iArr2[i2] = 913;
                i = i3 + 1;
                iArr3[i2] = iArr[i3];
                i2++;
            } else {
                switch (i4) {
                    case 901:
                    case 902:
                    case 922:
                    case 923:
                    case 924:
                    case 928:
                        // These codewords begin another mode, so the position moves back onto them
                        // and the loop stops.
                        i = i3 - 1;
                        z = true;
                        break;
                    default:
                        i = i3;
                        break;
                }
            }
        }
        // i5 is the sub-mode from 1 to 6, switched on as i5 - 1. i6 remembers the mode to return
        // to after a one-character shift. An i9 of 0 means the step emits nothing.
        int i5 = 1;
        int i6 = 1;
        // Map each value to a character according to the current sub-mode:
        // upper case, lower case, mixed, punctuation, and one-shot upper case and punctuation.
        for (int i7 = 0; i7 < i2; i7++) {
            int i8 = iArr2[i7];
            int i9 = 0;
            switch (i5 - 1) {
                case 0:
                    // In upper case, 0 to 25 give 'A' to 'Z' and 26 gives a space. Codeword 60,
                    // for example, splits into 2 and 0 and yields "CA". 27 latches lower, 28
                    // latches mixed, and 29 shifts to punctuation for one character.
                    if (i8 < 26) {
                        i9 = i8 + 65;
                    } else if (i8 == 26) {
                        i9 = 32;
                    } else if (i8 == 913) {
                        sb.append((char) iArr3[i7]);
                    } else if (i8 != 900) {
                        switch (i8) {
                            case 27:
                                i5 = 2;
                                break;
                            case 28:
                                i5 = 3;
                                break;
                            case 29:
                                i6 = i5;
                                i5 = 6;
                                break;
                        }
                    } else {
                        i5 = 1;
                    }
                    break;
                case 1:
                    if (i8 < 26) {
                        i9 = i8 + 97;
                    } else if (i8 == 26) {
                        i9 = 32;
                    } else if (i8 == 913) {
                        sb.append((char) iArr3[i7]);
                    } else if (i8 != 900) {
                        switch (i8) {
                            // In lower case, 27 shifts to upper case for one character instead of
                            // latching.
                            case 27:
                                i6 = i5;
                                i5 = 5;
                                break;
                            case 28:
                                i5 = 3;
                                break;
                            case 29:
                                i6 = i5;
                                i5 = 6;
                                break;
                        }
                    } else {
                        i5 = 1;
                    }
                    break;
                case 2:
                    // The step table covers values 0 to 24. 25 latches punctuation and 28 returns
                    // to upper case.
                    if (i8 < 25) {
                        i9 = step[i8];
                    } else if (i8 == 900) {
                        i5 = 1;
                    } else if (i8 == 913) {
                        sb.append((char) iArr3[i7]);
                    } else {
                        switch (i8) {
                            case 25:
                                i5 = 4;
                                break;
                            case 26:
                                i9 = 32;
                                break;
                            case 27:
                                i5 = 2;
                                break;
                            case 28:
                                i5 = 1;
                                break;
                            case 29:
                                i6 = i5;
                                i5 = 6;
                                break;
                        }
                    }
                    break;
                case 3:
                    // Punctuation stays latched: faq covers 0 to 28, and only 29 or 900 return to
                    // upper case.
                    if (i8 < 29) {
                        i9 = faq[i8];
                    } else if (i8 == 29) {
                        i5 = 1;
                    } else if (i8 != 900) {
                        if (i8 == 913) {
                            sb.append((char) iArr3[i7]);
                        }
                        break;
                    } else {
                        i5 = 1;
                    }
                    break;
                case 4:
                    // Both one-character modes emit at most one character and then restore i6.
                    // 900, or 29 in the punctuation shift, resets to upper case instead.
                    if (i8 < 26) {
                        i9 = i8 + 65;
                        i5 = i6;
                    } else if (i8 == 26) {
                        i9 = 32;
                        i5 = i6;
                    } else if (i8 != 900) {
                        i5 = i6;
                    } else {
                        i5 = 1;
                    }
                    break;
                case 5:
                    if (i8 < 29) {
                        i9 = faq[i8];
                        i5 = i6;
                    } else if (i8 == 29 || i8 == 900) {
                        i5 = 1;
                    } else {
                        if (i8 == 913) {
                            sb.append((char) iArr3[i7]);
                        }
                        i5 = i6;
                    }
                    break;
            }
            if (i9 != 0) {
                sb.append((char) i9);
            }
        }
        return i;
    }
}
