/*
 * Walks a ByteArray from front to back, one byte per nextByte call, with hasNext reporting whether
 * any bytes remain.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.NoSuchElementException;

public final class ByteIterator extends ByteIteratorBase {
    public final ByteArray source;
    public int position = 0;
    /**
     * The size is read once, at construction, and size() is not called again, so the iterator
     * stops after exactly that many bytes.
     */
    public final int limit;

    @Override
    public final byte nextByte() {
        // Past the end, for example at position 3 of a 3-byte source, this throws
        // NoSuchElementException instead of calling get.
        if (this.position >= this.limit) {
            throw new NoSuchElementException();
        }
        ByteArray ByteArray = this.source;
        int i = this.position;
        this.position = i + 1;
        return ByteArray.get(i);
    }

    public ByteIterator(ByteArray ByteArray) {
        this.source = ByteArray;
        this.limit = ByteArray.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }
}
