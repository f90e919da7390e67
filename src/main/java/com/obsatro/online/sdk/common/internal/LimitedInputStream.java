/*
 * Input stream that can cap how many bytes are served after mark: limit counts the bytes still
 * allowed, Integer.MIN_VALUE means no cap, and reads, skips and available are clamped through
 * clampToLimit and then charged with consume.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    public int limit;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
        this.limit = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        int i = this.limit;
        if (i == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(i, super.available());
    }

    public final void consume(long paramLong)
    {
        int i = this.limit;
        if (i != Integer.MIN_VALUE && paramLong != -1L) {
            // Only bytes actually transferred are charged; a -1 end-of-stream result leaves the
            // limit unchanged.
            this.limit = (int) (i - paramLong);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // After mark(100), at most 100 further bytes are returned until reset lifts the cap.
        this.limit = readlimit;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        if (clampToLimit(1L) == -1)
        {
            return -1;
        }
        else
        {
            int read = super.read();
            consume(1L);
            return read;
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long paramLong) throws IOException {
        paramLong = clampToLimit(paramLong);
        if (paramLong == -1)
        {
            // An exhausted limit reports zero bytes skipped rather than end of stream.
            return 0L;
        }
        else
        {
            paramLong = super.skip(paramLong);
            consume(paramLong);
            return paramLong;
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] b, int off, int len) throws IOException {
        // len is clamped before reading so the wrapped stream is never asked for more than the
        // remaining limit.
        len = (int) clampToLimit(len);
        if (len == -1)
        {
            return -1;
        }
        else
        {
            int read = super.read(b, off, len);
            consume(read);
            return read;
        }
    }

    public final long clampToLimit(long j) {
        int i = this.limit;
        // A limit of 0 returns -1 to signal the cap is used up; otherwise, with limit 3, a request
        // for 10 becomes 3.
        if (i == 0) {
            return -1L;
        }
        return (i == Integer.MIN_VALUE || j <= i) ? j : i;
    }
}
