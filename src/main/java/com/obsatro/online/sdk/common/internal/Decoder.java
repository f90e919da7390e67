/*
 * Decodes a ZXing BinaryBitmap into a Result, either plainly or steered by DecodeHintType hints,
 * and declares a reset method.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import java.util.Map;

public interface Decoder {
    /**
     * Failures are reported through the three checked ZXing exceptions, not through the return
     * value.
     */
    Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException;

    /**
     * Like decode, but takes hints keyed by DecodeHintType to steer decoding.
     */
    Result decodeWithHints(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
