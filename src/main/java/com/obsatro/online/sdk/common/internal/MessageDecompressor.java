package com.obsatro.online.sdk.common.internal;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decompresses the messages read from a stream; the encoding names the method (e.g. "gzip").
 */
public interface MessageDecompressor {
    String getEncoding();

    InputStream decompress(InputStream input) throws IOException;
}
