/*
 * Barcode reader with two variants chosen by the constructor mode. Mode 1 sends every decode call
 * to a wrapped EAN-13 decoder and turns its result into UPC-A by dropping a leading zero. Mode 0
 * keeps a four-slot counter array, decodes an EAN-8 middle section itself and uses the inherited
 * row and line decoding around it.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Map;

public final class UpcReader extends UpcEanDecoder {
    /**
     * Holds either an int array of digit run widths (any mode other than 1) or the wrapped EAN-13
     * decoder (mode 1). Each method casts it according to the variant.
     */
    public final Object delegate;
    public final int variant;

    public UpcReader(int mode) {
        variant = mode;
        if (mode != 1) {
            delegate = new int[4];
        } else {
            delegate = new Ean13Decoder();
        }
    }

    @Override
    public final int decodeMiddle(BitRow row, int[] startRange, StringBuilder stringBuilder) throws BoundsException {
        switch (variant) {
            case 0:
                int[] digitCounters = (int[]) delegate;
                // The counters are reset before this decode begins.
                digitCounters[0] = 0;
                digitCounters[1] = 0;
                digitCounters[2] = 0;
                digitCounters[3] = 0;
                int end = row.size;
                // Decoding starts at startRange[1], the end position of the start guard.
                int offset = startRange[1];
                byte count = 0;
                // Reads up to four left-half digits and stops early at the row end. Each value
                // from 0 to 9 is appended as its ASCII digit, so 7 plus 48 gives '7'.
                for (int k = 0; k < 4 && offset < end; ++k) {
                    int digit = UpcEanDecoder.decodeDigit(row, digitCounters, offset, UpcEanDecoder.L_PATTERNS);
                    stringBuilder.append((char) (digit + 48));
                    int length = digitCounters.length;
                    // Moves past the digit by adding its measured bar and space widths.
                    for (int l = 0; l < length; ++l) {
                        offset += digitCounters[l];
                    }
                }
                // Finds the middle guard starting from the position reached after the left digits.
                // The guard's end position becomes the start of the right half.
                int[] middleRange = UpcEanDecoder.findGuardPattern(row, offset, true, UpcEanDecoder.MIDDLE_PATTERN, new int[5]);
                int rowOffset = middleRange[1];
                while (count < 4 && rowOffset < end) {
                    // Reads up to four more digits with the same pattern table, giving at most
                    // eight digits in total.
                    int digit = UpcEanDecoder.decodeDigit(row, digitCounters, rowOffset, UpcEanDecoder.L_PATTERNS);
                    stringBuilder.append((char) (digit + 48));
                    int length = digitCounters.length;
                    for (int l = 0; l < length; ++l) {
                        rowOffset += digitCounters[l];
                    }
                    ++count;
                }
                // Returns the row position just past the last digit read.
                return rowOffset;
            default:
                return ((UpcEanDecoder) delegate).decodeMiddle(row, startRange, stringBuilder);
        }
    }

    @Override
    public final DecodeResult decode(BinaryImage image) throws FormatError, BoundsException {
        switch (variant) {
            case 1:
                // Mode 1 delegates and converts the result. Other variants go through decodeRow
                // with no hints.
                return convertToUpcA(((UpcEanDecoder) delegate).decode(image));
            default:
                return decodeRow(image, null);
        }
    }

    @Override
    public final DecodeResult decodeLine(int rowNumber, BitRow row, Map map) throws FormatError, ChecksumError, BoundsException {
        switch (variant) {
            case 1:
                return convertToUpcA(((UpcEanDecoder) delegate).decodeLine(rowNumber, row, map));
            default:
                return super.decodeLine(rowNumber, row, map);
        }
    }

    @Override
    public final DecodeResult decodeRow(BinaryImage image, Map map) throws FormatError, BoundsException {
        switch (variant) {
            case 1:
                return convertToUpcA(((UpcEanDecoder) delegate).decodeRow(image, map));
            default:
                return super.decodeRow(image, map);
        }
    }

    /**
     * Accepts only text that starts with 0. For example, 0123456789012 becomes UPC-A 123456789012.
     * Any other leading digit throws FormatError. Raw bytes are not carried over.
     */
    public static DecodeResult convertToUpcA(DecodeResult result) throws FormatError {
        String text = result.text;
        if (text.charAt(0) != '0') {
            throw FormatError.getInstance();
        }
        DecodeResult upcaResult = new DecodeResult(text.substring(1), null, result.resultPoints, CodeFormat.UPC_A);
        Map<MetadataKey, Object> metadata = result.metadata;
        if (metadata != null) {
            // Metadata is copied only when the source result has some. Null metadata leaves the
            // new result without any.
            upcaResult.putAllMetadata(metadata);
        }
        return upcaResult;
    }

    @Override
    public final DecodeResult decodeLineWithGuards(int rowNumber, BitRow row, int[] startGuardRange, Map map) throws FormatError, ChecksumError, BoundsException {
        switch (variant) {
            case 1:
                return convertToUpcA(((UpcEanDecoder) delegate).decodeLineWithGuards(rowNumber, row, startGuardRange, map));
            default:
                return super.decodeLineWithGuards(rowNumber, row, startGuardRange, map);
        }
    }

    @Override
    public final CodeFormat getBarcodeFormat() {
        // Mode 0 reports EAN-8, and every other mode reports UPC-A.
        switch (variant) {
            case 0:
                return CodeFormat.EAN_8;
            default:
                return CodeFormat.UPC_A;
        }
    }
}
