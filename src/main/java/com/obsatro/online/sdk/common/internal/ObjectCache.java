package com.obsatro.online.sdk.common.internal;

/**
 * LRU cache of objects keyed by ModelKey. The size passed in is the LruCache capacity.
 */
public final class ObjectCache extends LruCache<ModelCache.ModelKey<Object>, Object> {

    public ObjectCache(int size) {
        super(size);
    }
}
