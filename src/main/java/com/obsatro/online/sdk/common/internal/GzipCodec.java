/*
 * Wraps streams in the JDK GZIP streams, advertising the encoding name "gzip" for both directions.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipCodec implements MessageCompressor, MessageDecompressor {
    @Override
    public final String getEncoding() {
        return "gzip";
    }

    @Override
    public final InputStream decompress(InputStream input) throws IOException {
        // GZIPInputStream reads the gzip header at once, so non-gzip input fails here with an
        // IOException.
        return new GZIPInputStream(input);
    }

    @Override
    public final OutputStream compress(OutputStream output) throws IOException {
        return new GZIPOutputStream(output);
    }
}
