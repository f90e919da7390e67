package com.obsatro.online.sdk.common.internal;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses the messages written to a stream; the encoding names the method (e.g. "gzip").
 */
public interface MessageCompressor {
    String getEncoding();

    OutputStream compress(OutputStream output) throws IOException;
}
