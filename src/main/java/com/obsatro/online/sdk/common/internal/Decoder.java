package com.obsatro.online.sdk.common.internal;

import java.util.Map;

public interface Decoder {
    DecodeResult decode(LoadingState image) throws DecodeMissingException, DecodeChecksumException, DecodeFormatException;

    /**
     * Like decode, but takes hints keyed by DecodeHint to steer decoding.
     */
    DecodeResult decodeWithHints(LoadingState image, Map<DecodeHint, ?> hints) throws DecodeMissingException, DecodeChecksumException, DecodeFormatException;

    void reset();
}
