/*
 * Size-bounded cache over an access-ordered LinkedHashMap, so iteration starts at the least
 * recently used entry. put adds the sizeOf weight of an entry, then trimToSize evicts from the
 * head until the total fits. Subclasses may override sizeOf (default 1 per entry) and
 * entryRemoved, which sees evictions and replaced values. get, put and trimToSize synchronize on
 * the instance.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    public final LinkedHashMap map = new LinkedHashMap<>(100, 0.75F, true);
    public long size;
    public long maxSize;

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public final synchronized Y get(T key) {
        return (Y) this.map.get(key);
    }

    public final synchronized Y put(T key, Y value) {
        long itemSize = (long) this.sizeOf(value);
        // An item as large as the whole cache is not stored: it goes to entryRemoved and put
        // returns null. For example, with maxSize 1 and default sizes, every put is rejected.
        if (itemSize >= this.maxSize) {
            this.entryRemoved(key, value);
            return null;
        } else {
            if (value != null) {
                this.size += itemSize;
            }

            Object previous = this.map.put(key, value);
            if (previous != null) {
                this.size -= (long) this.sizeOf((Y) previous);
                if (!previous.equals(value)) {
                    this.entryRemoved(key, (Y) previous);
                }
            }

            this.trimToSize(this.maxSize);
            return (Y) previous;
        }
    }

    public int sizeOf(Y item) {
        return 1;
    }

    public void entryRemoved(T key, Y item) {
    }

    public final synchronized void trimToSize(long limit) {
        while (this.size > limit) {
            Iterator iterator = this.map.entrySet().iterator();
            Map.Entry eldest = (Map.Entry) iterator.next();
            Object eldestValue = eldest.getValue();
            this.size -= (long) this.sizeOf((Y) eldestValue);
            Object eldestKey = eldest.getKey();
            iterator.remove();
            this.entryRemoved((T) eldestKey, (Y) eldestValue);
        }

    }
}
