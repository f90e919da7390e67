/*
 * Wraps an iterator of strings so that each element it yields becomes a StringValue; hasNext is
 * forwarded, and a non-String element throws ClassCastException.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Iterator;

public final class ConvertingIterator implements Iterator {

    public final Iterator iterator;

    public ConvertingIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return new StringValue((String) this.iterator.next());
    }
}
