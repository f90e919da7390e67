/*
 * Decodes one row of a 1D barcode by trying a fixed list of ZXing format readers in turn and
 * returning the first success. The constructor builds that list once from the decode hints.
 * decodeRow and reset then both walk the same array in the same order.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.CodaBarReader;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.oned.Code93Reader;
import com.google.zxing.oned.ITFReader;
import com.google.zxing.oned.MultiFormatUPCEANReader;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.oned.rss.RSS14Reader;
import com.google.zxing.oned.rss.expanded.RSSExpandedReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatRowReader extends OneDReader {
    public static final OneDReader[] EMPTY_READERS = new OneDReader[0];
    public final OneDReader[] readers;

    /**
     * Builds the reader list from the POSSIBLE_FORMATS hint. A null map, a missing hint or a hint
     * naming none of the formats checked here falls back to all eight readers.
     */
    public MultiFormatRowReader(Map<DecodeHintType, ?> map) {
        Collection collection;
        if (map == null) {
            collection = null;
        } else {
            collection = (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        }
        // Counts as set whenever the hint key is present with any non-null value, even
        // Boolean.FALSE. It only reaches Code39Reader when CODE_39 is requested; the fallback list
        // always uses false.
        boolean assumeCheckDigit = map != null && map.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
        ArrayList arrayList = new ArrayList();
        if (collection != null) {
            // Any of the four EAN/UPC formats adds one combined reader, and that reader receives
            // the whole hint map.
            if (collection.contains(BarcodeFormat.EAN_13) || collection.contains(BarcodeFormat.UPC_A) || collection.contains(BarcodeFormat.EAN_8) || collection.contains(BarcodeFormat.UPC_E)) {
                arrayList.add(new MultiFormatUPCEANReader(map));
            }
            if (collection.contains(BarcodeFormat.CODE_39)) {
                arrayList.add(new Code39Reader(assumeCheckDigit));
            }
            if (collection.contains(BarcodeFormat.CODE_93)) {
                arrayList.add(new Code93Reader());
            }
            if (collection.contains(BarcodeFormat.CODE_128)) {
                arrayList.add(new Code128Reader());
            }
            if (collection.contains(BarcodeFormat.ITF)) {
                arrayList.add(new ITFReader());
            }
            if (collection.contains(BarcodeFormat.CODABAR)) {
                arrayList.add(new CodaBarReader());
            }
            if (collection.contains(BarcodeFormat.RSS_14)) {
                arrayList.add(new RSS14Reader());
            }
            if (collection.contains(BarcodeFormat.RSS_EXPANDED)) {
                arrayList.add(new RSSExpandedReader());
            }
        }
        // Empty when, for example, the hint lists only QR_CODE. The fallback order differs from
        // the hinted order: Codabar comes before Code 93.
        if (arrayList.isEmpty()) {
            arrayList.add(new MultiFormatUPCEANReader(map));
            arrayList.add(new Code39Reader(false));
            arrayList.add(new CodaBarReader());
            arrayList.add(new Code93Reader());
            arrayList.add(new Code128Reader());
            arrayList.add(new ITFReader());
            arrayList.add(new RSS14Reader());
            arrayList.add(new RSSExpandedReader());
        }
        this.readers = (OneDReader[]) arrayList.toArray(EMPTY_READERS);
    }

    @Override
    public final Result decodeRow(int i, BitArray bitRow, Map<DecodeHintType, ?> map) throws NotFoundException {
        // Order decides the winner, because the first reader that decodes the row returns at once.
        // A ReaderException from one reader, whether not-found, format or checksum, is swallowed
        // so that the next reader is tried.
        for (OneDReader reader : this.readers) {
            try {
                return reader.decodeRow(i, bitRow, map);
            } catch (ReaderException ignored) {
            }
        }
        // Reached only after every reader failed. The shared not-found instance is thrown, so a
        // format or checksum failure from a single reader is not reported.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public final void reset() {
        // Resets every reader, including those that never matched a row.
        for (OneDReader reader : this.readers) {
            reader.reset();
        }
    }
}
