/*
 * Bounded cache that weighs each LoadResult by getSize, counting a null value as 1. On removal, it
 * passes the old result to the listener's recycler.
 */
package com.obsatro.online.sdk.common.internal;

public final class SizeAwareCache extends BoundedCache implements EmptyMarker4 {
    public EmptyMarker4.EmptyMarkerItem listener;

    public SizeAwareCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(Object value) {
        LoadResult result = (LoadResult) value;
        return result == null ? 1 : result.getSize();
    }

    @Override
    public final void entryRemoved(Object key, Object value) {
        LoadResult oldValue = (LoadResult) value;
        EmptyMarker4.EmptyMarkerItem listener = this.listener;
        // Nothing is recycled without a listener, and the listener must be a ResourceEngine for
        // the cast to succeed.
        if (listener != null && oldValue != null) {
            ((ResourceEngine) listener).recycler.recycle(oldValue, true);
        }
    }
}
