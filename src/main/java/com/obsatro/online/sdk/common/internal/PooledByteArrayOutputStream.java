/*
 * ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool and handed back to it
 * when the buffer grows, on close and on finalization.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool bytePool, int bufferSize) {
        pool = bytePool;
        // At least 256 bytes are requested, so a requested size of 100 asks the pool for 256.
        buf = pool.get(Math.max(bufferSize, 256));
    }

    public final void ensureCapacity(int toAdd) {
        // Growth asks for twice the size needed: with count 300 and 50 bytes to add, 700 bytes are
        // requested, the 300 written bytes are copied across and the old array goes back to the
        // pool.
        if (count + toAdd <= buf.length) return;

        byte[] tmp = pool.get((count + toAdd) * 2);
        System.arraycopy(buf, 0, tmp, 0, count);
        pool.put(buf);
        buf = tmp;
    }

    @Override
    public final void close() throws IOException {
        pool.put(buf);
        // With buf null after close, a later write throws NullPointerException in ensureCapacity.
        buf = null;
        super.close();
    }

    @Override
    public final synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public final synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public final void finalize() {
        pool.put(buf);
    }
}
