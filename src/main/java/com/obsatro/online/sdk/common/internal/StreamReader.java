package com.obsatro.online.sdk.common.internal;

import java.io.IOException;
import java.io.InputStream;

public final class StreamReader implements ch4.c {
    public final byte[] buffer;
    public final int[] offset;

    public StreamReader(byte[] buffer, int[] offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public final void readInto(InputStream input, int length) throws IOException {
        try {
            // A read may give fewer bytes than asked; read on until length bytes or the stream's end.
            int read;
            while (length > 0 && (read = input.read(this.buffer, this.offset[0], length)) != -1) {
                this.offset[0] += read;
                length -= read;
            }
        } finally {
            input.close();
        }
    }
}
