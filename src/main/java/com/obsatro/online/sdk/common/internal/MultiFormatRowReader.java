package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatRowReader extends OneDimensionalReader {
    public static final OneDimensionalReader[] EMPTY_READERS = new OneDimensionalReader[0];
    public final OneDimensionalReader[] readers;

    public MultiFormatRowReader(Map<DecodeHintKey, ?> map) {
        Collection collection;
        if (map == null) {
            collection = null;
        } else {
            collection = (Collection) map.get(DecodeHintKey.POSSIBLE_FORMATS);
        }
        // Only the presence of the hint matters. A hint mapped to Boolean.FALSE still turns on the
        // check-digit assumption.
        boolean assumeCheckDigit = map != null && map.get(DecodeHintKey.ASSUME_CODE_39_CHECK_DIGIT) != null;
        ArrayList arrayList = new ArrayList();
        if (collection != null) {
            // Any of the four UPC/EAN formats adds one shared UPC/EAN reader, not one reader per
            // format.
            if (collection.contains(CodeFormat.EAN_13) || collection.contains(CodeFormat.UPC_A) || collection.contains(CodeFormat.EAN_8) || collection.contains(CodeFormat.UPC_E)) {
                arrayList.add(new UpcEanRowReader(map));
            }
            if (collection.contains(CodeFormat.CODE_39)) {
                arrayList.add(new Code39RowReader(assumeCheckDigit));
            }
            if (collection.contains(CodeFormat.CODE_93)) {
                arrayList.add(new Code93RowReader());
            }
            if (collection.contains(CodeFormat.CODE_128)) {
                arrayList.add(new Code128RowReader());
            }
            if (collection.contains(CodeFormat.ITF)) {
                arrayList.add(new InterleavedTwoOfFiveRowReader());
            }
            if (collection.contains(CodeFormat.CODABAR)) {
                arrayList.add(new CodabarRowReader());
            }
            if (collection.contains(CodeFormat.RSS_14)) {
                arrayList.add(new Rss14RowReader());
            }
            if (collection.contains(CodeFormat.RSS_EXPANDED)) {
                arrayList.add(new RssExpandedRowReader());
            }
        }
        // A missing map, a missing formats hint, or a hint with no supported format falls back to
        // all eight readers. In that case Code 39 never assumes a check digit.
        if (arrayList.isEmpty()) {
            arrayList.add(new UpcEanRowReader(map));
            arrayList.add(new Code39RowReader(false));
            arrayList.add(new CodabarRowReader());
            arrayList.add(new Code93RowReader());
            arrayList.add(new Code128RowReader());
            arrayList.add(new InterleavedTwoOfFiveRowReader());
            arrayList.add(new Rss14RowReader());
            arrayList.add(new RssExpandedRowReader());
        }
        this.readers = (OneDimensionalReader[]) arrayList.toArray(EMPTY_READERS);
    }

    @Override
    public final DecodeResult decodeRow(int i, BitRow bitRow, Map<DecodeHintKey, ?> map) throws BoundsException {
        // Readers are tried in list order and the first one that decodes wins, so order decides
        // which format is reported when several match.
        for (OneDimensionalReader reader : this.readers) {
            try {
                return reader.decodeRow(i, bitRow, map);
            } catch (ReaderFailure ignored) {
            }
        }
        // The same shared instance is thrown whenever no reader decodes the row.
        throw BoundsException.INSTANCE;
    }

    @Override
    public final void reset() {
        for (OneDimensionalReader reader : this.readers) {
            reader.reset();
        }
    }
}
