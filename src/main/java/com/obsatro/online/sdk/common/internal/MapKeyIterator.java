/*
 * Gives a read-only iterator of strings over either a set wrapper's items or a map wrapper's keys.
 * The constructor used fixes the mode: 0 for the set, 1 for the map. Each element is cast to
 * String, so a non-string element fails with ClassCastException when it is reached.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Iterator;

public final class MapKeyIterator implements Iterator {
    public final int mode;
    public final Iterable source;
    public final Iterator iterator;

    public MapKeyIterator(SetWrapper setWrapper) {
        this.mode = 0;
        this.source = setWrapper;
        this.iterator = setWrapper.items.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                return (String) this.iterator.next();
            default:
                return nextKey();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Removal throws in both modes, so the wrapped collection cannot be changed through this
        // iterator.
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Remove not supported");
        }
    }

    public final String nextKey() {
        return (String) this.iterator.next();
    }

    public MapKeyIterator(MapWrapper mapWrapper) {
        this.mode = 1;
        this.source = mapWrapper;
        this.iterator = mapWrapper.map.keySet().iterator();
    }
}
